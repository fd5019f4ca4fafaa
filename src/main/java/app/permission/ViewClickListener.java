/*
 * Dispatches clicks for several unrelated screens through one class: onClick switches on kind and
 * casts target to the owner that kind expects. Kind 0 turns home-screen taps into permission
 * requests or opens the output preview. Kind 1 builds compression options from the current config
 * page and starts a task. Kind 6 cancels the resize task behind a progress dialog, kind 8 forwards
 * to a bottom button's own listener, and kind 9 toggles a stitch-strip selection and swaps the
 * movie screen's bottom views. Any other kind does nothing.
 */
package app.permission;

import app.compress.ui.BaseFragment;
import app.compress.ui.BaseImageTask;
import app.compress.ui.CompressOptions;
import app.compress.ui.CompressTask;
import app.compress.ui.PlaceholderFragment;
import app.compress.ui.QualityFragment;
import app.compress.ui.SizeCompressTask;

import app.mediainfo.ProgressDialog;

import androidx.viewpager.widget.ViewPager;

import listeners.SelectionChangeListener;

import app.stitch.PickResultListener;

import app.util.ListenerAdapter;

import photo.resize.ResizeTask;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvetro.imagetojpg.ui.result.OutputPreviewActivity;
import com.media.images.features.compress.CompressConfigActivity;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.MaterialBottomButton;
import com.media.images.widget.StitchLinearLayout;

import java.util.ArrayList;
import com.belvetro.imagetojpg.R;

/**
 * Shared click listener. `kind` selects the branch and the type `target` is cast to. A mismatched
 * pair fails with ClassCastException. (Kinds 2-5, 7 and 10-12 were copies of library click
 * handlers that nothing built; they are gone.)
 */
public final class ViewClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ViewClickListener(int actionKind, Object actionTarget) {
    this.kind = actionKind;
    this.target = actionTarget;
  }

  @Override
  public final void onClick(View view) {
    // Only kind 1 fills these. If task is still null at the end of that branch, nothing runs.
    CompressOptions compressOptions = null;
    BaseImageTask task = null;
    // Used only by kind 9: it stays 1 while an item is selected and becomes 0 once the selection
    // is cleared.
    int selected = 1;
    Object target = this.target;
    switch (this.kind) {
      case 0:
        HomeFragment homeFragment = (HomeFragment) target;
        // When showPrivacyDialogIfNeeded returns true, the tap is consumed and nothing else
        // happens. A null view does nothing either.
        if (!homeFragment.showPrivacyDialogIfNeeded() && view != null) {
          // Home views map to request codes: item_row gives 105, action_row 104 and primary_card
          // 110. secondary_card opens OutputPreviewActivity directly, with no permission request.
          int requestCode = 105;
          Object itemRowView = homeFragment.itemRow.getValue();
          Intrinsics.checkNotNullExpressionValue(itemRowView, "getValue(...)");
          // areEqual relies on View equality, which is identity, so only the exact cached instance
          // matches.
          if (Intrinsics.areEqual(view, (View) itemRowView)) {
            homeFragment.requestPermissionFor(requestCode);
            return;
          } else {
            Object actionRowView = homeFragment.actionRow.getValue();
            Intrinsics.checkNotNullExpressionValue(actionRowView, "getValue(...)");
            if (Intrinsics.areEqual(view, (View) actionRowView)) {
              requestCode = 104;
              homeFragment.requestPermissionFor(requestCode);
              return;
            } else {
              Object secondaryCardView = homeFragment.secondaryCard.getValue();
              Intrinsics.checkNotNullExpressionValue(secondaryCardView, "getValue(...)");
              if (Intrinsics.areEqual(view, (CardView) secondaryCardView)) {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), (Class<?>) OutputPreviewActivity.class));
                return;
              } else {
                Object primaryCardView = homeFragment.primaryCard.getValue();
                Intrinsics.checkNotNullExpressionValue(primaryCardView, "getValue(...)");
                // A view that is none of the four is ignored.
                if (!Intrinsics.areEqual(view, (CardView) primaryCardView)) {
                  return;
                }
                requestCode = 110;
                homeFragment.requestPermissionFor(requestCode);
                return;
              }
            }
          }
        }
        return;
      case 1:
        CompressConfigActivity compressConfigActivity = (CompressConfigActivity) target;
        ViewPager compressController = compressConfigActivity.viewPager;
        // Every guard here fails silently: with no pager, no fragment list, or a current page
        // outside that list, the click is dropped.
        if (compressController != null) {
          int currentItem = compressController.getCurrentItem();
          ArrayList fragments = compressConfigActivity.fragments;
          if (fragments != null && currentItem >= 0 && currentItem < fragments.size()) {
            BaseFragment baseFragment = (BaseFragment) compressConfigActivity.fragments.get(currentItem);
            if (baseFragment instanceof QualityFragment) {
              // The quality field is used as the size. Values below 48 are refused. For example,
              // 30 shows the too-small toast, then the generic error toast as well, because
              // compressOptions stays null.
              long size = ((QualityFragment) baseFragment).quality;
              if (size >= 48) {
                compressOptions = new CompressOptions();
                compressOptions.size = size;
                compressOptions.kind = 1;
              } else {
                Toast.makeText(compressConfigActivity, R.string.compress_size_too_small, Toast.LENGTH_LONG).show();
              }
            } else if (baseFragment instanceof PlaceholderFragment) {
              // A PlaceholderFragment page selects kind 0 with no size. Any other fragment type
              // leaves the options null and shows the generic error.
              compressOptions = new CompressOptions();
              compressOptions.kind = 0;
            }
            if (compressOptions == null) {
              Toast.makeText(compressConfigActivity, R.string.error_generic, Toast.LENGTH_LONG).show();
              return;
            } else {
              ArrayList imageUris = compressConfigActivity.imageUris;
              // With no images, a short error toast is shown and no task is started.
              if (imageUris == null || imageUris.size() <= 0) {
                Toast.makeText(compressConfigActivity, R.string.error_generic, Toast.LENGTH_SHORT).show();
              } else {
                int kind = compressOptions.kind;
                if (kind == 0) {
                  task = new CompressTask(compressConfigActivity, imageUris);
                } else if (kind == 1) {
                  long sizeKb = compressOptions.size;
                  SizeCompressTask sizeCompressTask = new SizeCompressTask(compressConfigActivity, imageUris);
                  // The size is multiplied by 1024, so 200 becomes a target of 204800. The value
                  // is treated as kilobytes and the task gets bytes.
                  sizeCompressTask.targetSize = sizeKb * 1024;
                  task = sizeCompressTask;
                }
                if (task != null) {
                  task.execute(new Void[0]);
                  return;
                }
              }
            }
          }
        }
        return;
      case 6:
        ProgressDialog progressDialog = (ProgressDialog) target;
        // The cancel listener's target is cast to ResizeTask, and cancel(true) is called on it.
        // Without a listener, the click does nothing.
        ListenerAdapter cancelListener = progressDialog.cancelListener;
        if (cancelListener != null) {
          ((ResizeTask) cancelListener.target).cancel(true);
          return;
        }
        return;
      case 8:
        MaterialBottomButton materialBottomButton = (MaterialBottomButton) target;
        View.OnClickListener onClickListener = materialBottomButton.clickListener;
        if (onClickListener != null) {
          // The button itself, not the tapped view, is passed on to its listener.
          onClickListener.onClick(materialBottomButton);
          return;
        }
        return;
      case 9:
        if (view != null) {
          StitchLinearLayout stitchLinearLayout = (StitchLinearLayout) target;
          int childCount = stitchLinearLayout.getChildCount();
          // Finds the tapped child by identity. Tapping the selected child again clears the
          // selection to -1, and tapping another child selects it. A view that is not a direct
          // child changes nothing.
          for (int index = 0; index < childCount; index++) {
            if (Intrinsics.areEqual(view, stitchLinearLayout.getChildAt(index))) {
              if (stitchLinearLayout.selectedPosition == index) {
                stitchLinearLayout.selectedPosition = -1;
              } else {
                stitchLinearLayout.selectedPosition = index;
              }
              // The strip is redrawn before the listener is notified, so it shows the new position
              // even when there is no listener.
              stitchLinearLayout.invalidate();
              SelectionChangeListener onItemSelectedChangeListener = stitchLinearLayout.getOnItemSelectedChangeListener();
              if (onItemSelectedChangeListener != null) {
                if (stitchLinearLayout.selectedPosition == -1) {
                  selected = 0;
                }
                // The selection listener must be a PickResultListener. Any other type throws
                // ClassCastException here.
                MovieStitch2Activity movieStitch2Activity = ((PickResultListener) onItemSelectedChangeListener).activity;
                // A selection shows the actions view and hides the options (4 is INVISIBLE).
                // Clearing it restores the toolbar and options (0 is VISIBLE).
                if (selected != 0) {
                  int defaultMode = MovieStitch2Activity.DEFAULT_MODE;
                  Object toolbarView = movieStitch2Activity.toolbarView.getValue();
                  Intrinsics.checkNotNullExpressionValue(toolbarView, "getValue(...)");
                  movieStitch2Activity.hideBottomView((View) toolbarView);
                  movieStitch2Activity.showBottomView(movieStitch2Activity.getItemActionsView());
                  movieStitch2Activity.setMovieOptionsVisibility(4);
                  return;
                }
                int defaultMode = MovieStitch2Activity.DEFAULT_MODE;
                movieStitch2Activity.hideBottomView(movieStitch2Activity.getItemActionsView());
                Object toolbarView = movieStitch2Activity.toolbarView.getValue();
                Intrinsics.checkNotNullExpressionValue(toolbarView, "getValue(...)");
                movieStitch2Activity.showBottomView((View) toolbarView);
                movieStitch2Activity.setMovieOptionsVisibility(0);
                return;
              }
              return;
            }
          }
          return;
        }
        return;
      default:
        return;
    }
  }
}
