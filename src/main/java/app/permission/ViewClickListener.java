package app.permission;

import app.compress.ui.BaseFragment;
import app.compress.ui.BaseImageTask;
import app.compress.ui.CompressOptions;
import app.compress.ui.CompressTask;
import app.compress.ui.PlaceholderFragment;
import app.compress.ui.QualityFragment;
import app.compress.ui.SizeCompressTask;

import app.dialog.CloseableDialog;

import app.mediainfo.ProgressDialog;

import app.pager.CompressController;

import app.selection.SelectionChangeListener;

import app.stitch.PickResultListener;

import app.util.ListenerAdapter;

import photo.resize.ResizeTask;

import Y1.i_2;

import j.b_2;

import e.k_2;

import k.o;

import l.e1_2;

import l2.c_2;

import l2.e_2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.preference.Preference;

import com.google.android.material.datepicker.m_2;
import com.belvetro.imagetojpg.ui.result.OutputPreviewActivity;
import com.media.images.features.compress.CompressConfigActivity;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.MaterialBottomButton;
import com.media.images.widget.StitchLinearLayout;
import com.media.pdfview.widget.PdfLoadingLayout;

import java.util.ArrayList;

/**
 * Shared click listener. `kind` selects the branch and the type `target` is cast to. A mismatched
 * pair fails with ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ViewClickListener(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    o expandedItem = null;
    Message message = null;
    CompressOptions compressOptions = null;
    BaseImageTask task = null;
    // Stays 1 unless the stitch selection is cleared in case 9.
    int selected = 1;
    Object obj = this.target;
    switch (this.kind) {
      case 0:
        OutputOptionsFragment outputOptionsFragment = (OutputOptionsFragment) obj;
        // The click is dropped when showPrivacyDialogIfNeeded returns true or the view is null.
        if (!outputOptionsFragment.showPrivacyDialogIfNeeded() && view != null) {
          // Each source maps to its own request code: item row 105, action row 104, primary card
          // 110. The secondary card opens the preview without a request. Any other view does
          // nothing.
          int requestCode = 105;
          Object itemRowView = outputOptionsFragment.itemRow.getValue();
          Intrinsics.checkNotNullExpressionValue(itemRowView, "getValue(...)");
          // Sources are told apart by view identity. Reading the lazies requires the fragment view
          // to exist.
          if (Intrinsics.areEqual(view, (View) itemRowView)) {
            outputOptionsFragment.requestPermissionFor(requestCode);
            return;
          } else {
            Object actionRowView = outputOptionsFragment.actionRow.getValue();
            Intrinsics.checkNotNullExpressionValue(actionRowView, "getValue(...)");
            if (Intrinsics.areEqual(view, (View) actionRowView)) {
              requestCode = 104;
              outputOptionsFragment.requestPermissionFor(requestCode);
              return;
            } else {
              Object secondaryCardView = outputOptionsFragment.secondaryCard.getValue();
              Intrinsics.checkNotNullExpressionValue(secondaryCardView, "getValue(...)");
              if (Intrinsics.areEqual(view, (CardView) secondaryCardView)) {
                outputOptionsFragment.startActivity(new Intent(outputOptionsFragment.getActivity(), (Class<?>) OutputPreviewActivity.class));
                return;
              } else {
                Object primaryCardView = outputOptionsFragment.primaryCard.getValue();
                Intrinsics.checkNotNullExpressionValue(primaryCardView, "getValue(...)");
                if (!Intrinsics.areEqual(view, (CardView) primaryCardView)) {
                  return;
                }
                requestCode = 110;
                outputOptionsFragment.requestPermissionFor(requestCode);
                return;
              }
            }
          }
        }
        return;
      case 1:
        CompressConfigActivity compressConfigActivity = (CompressConfigActivity) obj;
        CompressController compressController = compressConfigActivity.viewPager;
        if (compressController != null) {
          int currentItem = compressController.getCurrentItem();
          ArrayList fragments = compressConfigActivity.fragments;
          // Guards the case where the current page index is outside the fragments list.
          if (fragments != null && currentItem >= 0 && currentItem < fragments.size()) {
            BaseFragment baseFragment = (BaseFragment) compressConfigActivity.fragments.get(currentItem);
            if (baseFragment instanceof QualityFragment) {
              long size = ((QualityFragment) baseFragment).quality;
              // Values below 48 are rejected with a toast. compressOptions stays null, so the
              // message below is shown too.
              if (size >= 48) {
                compressOptions = new CompressOptions();
                compressOptions.size = size;
                compressOptions.kind = 1;
              } else {
                Toast.makeText(compressConfigActivity, 2131951940, 1).show();
              }
            } else if (baseFragment instanceof PlaceholderFragment) {
              compressOptions = new CompressOptions();
              compressOptions.kind = 0;
            }
            if (compressOptions == null) {
              // Also shown when the current page is neither fragment type.
              Toast.makeText(compressConfigActivity, 2131951759, 1).show();
              return;
            } else {
              ArrayList imageUris = compressConfigActivity.imageUris;
              // A null or empty uri list shows a short toast and starts no task.
              if (imageUris == null || imageUris.size() <= 0) {
                Toast.makeText(compressConfigActivity, 2131951759, 0).show();
              } else {
                int kind = compressOptions.kind;
                if (kind == 0) {
                  task = new CompressTask(compressConfigActivity, imageUris);
                } else if (kind == 1) {
                  long sizeKb = compressOptions.size;
                  SizeCompressTask sizeCompressTask = new SizeCompressTask(compressConfigActivity, imageUris);
                  // The stored value is multiplied by 1024 as a long, so 48 becomes 49152 with no
                  // int overflow.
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
      case 2:
        i_2 sheetDialog = (i_2) obj;
        // Does nothing unless both checks hold. The attribute is read only on the first click that
        // passes them, then reused, and it defaults to true if absent. The TypedArray must be
        // recycled after reading.
        if (sheetDialog.j && sheetDialog.isShowing()) {
          if (!sheetDialog.l) {
            TypedArray attributes = sheetDialog.getContext().obtainStyledAttributes(new int[]{16843611});
            sheetDialog.k_3 = attributes.getBoolean(0, true);
            attributes.recycle();
            sheetDialog.l = true;
          }
          if (sheetDialog.k_3) {
            sheetDialog.cancel();
            return;
          }
          return;
        }
        return;
      case 3:
        m_2 calendar = (m_2) obj;
        int selector = calendar.e;
        // Toggles between 1 and 2. Any other value is ignored.
        if (selector == 2) {
          calendar.g(1);
          return;
        } else {
          if (selector == 1) {
            calendar.g(2);
            return;
          }
          return;
        }
      case 4:
        k_2 alertController = (k_2) obj;
        // Message.obtain copies the stored message, so the original can be sent again on later
        // clicks. If the view matches no button, only the message below is sent.
        if (view == alertController.k && (message = alertController.m) != null) {
          message = Message.obtain(message);
        } else if (view == alertController.o && alertController.q != null) {
          message = Message.obtain(alertController.q);
        } else if (view == alertController.s) {
          Message neutralMessage = alertController.u;
          if (neutralMessage != null) {
            message = Message.obtain(neutralMessage);
          }
        }
        if (message != null) {
          message.sendToTarget();
        }
        // Sent on every click, whichever button was pressed.
        alertController.L.obtainMessage(1, alertController.b).sendToTarget();
        return;
      case 5:
        ((Preference) obj).r(view);
        return;
      case 6:
        ProgressDialog progressDialog = (ProgressDialog) obj;
        ListenerAdapter cancelListener = progressDialog.cancelListener;
        if (cancelListener != null) {
          ((ResizeTask) cancelListener.target).cancel(true);
          return;
        }
        return;
      case 7:
        ((CloseableDialog) obj).dismiss();
        return;
      case 8:
        MaterialBottomButton materialBottomButton = (MaterialBottomButton) obj;
        View.OnClickListener onClickListener = materialBottomButton.clickListener;
        if (onClickListener != null) {
          // Forwards the button itself as the clicked view, not the inner view that was tapped.
          onClickListener.onClick(materialBottomButton);
          return;
        }
        return;
      case 9:
        if (view != null) {
          StitchLinearLayout stitchLinearLayout = (StitchLinearLayout) obj;
          int childCount = stitchLinearLayout.getChildCount();
          for (int index = 0; index < childCount; index++) {
            // Tapping the selected child clears the selection (-1). Tapping any other child
            // selects it. A view that is not a child changes nothing.
            if (Intrinsics.areEqual(view, stitchLinearLayout.getChildAt(index))) {
              if (stitchLinearLayout.selectedPosition == index) {
                stitchLinearLayout.selectedPosition = -1;
              } else {
                stitchLinearLayout.selectedPosition = index;
              }
              stitchLinearLayout.invalidate();
              SelectionChangeListener onItemSelectedChangeListener = stitchLinearLayout.getOnItemSelectedChangeListener();
              if (onItemSelectedChangeListener != null) {
                if (stitchLinearLayout.selectedPosition == -1) {
                  selected = 0;
                }
                // The cast assumes the listener is a PickResultListener.
                MovieStitch2Activity movieStitch2Activity = ((PickResultListener) onItemSelectedChangeListener).activity;
                // A selection shows the loading view and hides the options (4 is INVISIBLE).
                // Clearing it restores the toolbar and options (0 is VISIBLE).
                if (selected != 0) {
                  int defaultMode = MovieStitch2Activity.DEFAULT_MODE;
                  Object toolbarView = movieStitch2Activity.toolbarView.getValue();
                  Intrinsics.checkNotNullExpressionValue(toolbarView, "getValue(...)");
                  movieStitch2Activity.hideBottomView((View) toolbarView);
                  movieStitch2Activity.showBottomView(movieStitch2Activity.getLoadingView());
                  movieStitch2Activity.setMovieOptionsVisibility(4);
                  return;
                }
                int defaultMode = MovieStitch2Activity.DEFAULT_MODE;
                movieStitch2Activity.hideBottomView(movieStitch2Activity.getLoadingView());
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
      case 10:
        ((b_2) obj).a();
        return;
      case 11:
        e1_2 presenter = ((Toolbar) obj).M;
        if (presenter != null) {
          expandedItem = presenter.b;
        }
        if (expandedItem != null) {
          expandedItem.collapseActionView();
          return;
        }
        return;
      case 12:
        // Assumes the clicked view is a c_2. The item is checked only when the call returns false.
        o itemData = ((c_2) view).getItemData();
        e_2 menuView = (e_2) obj;
        if (!menuView.E.q(itemData, menuView.D, 0)) {
          itemData.setChecked(true);
          return;
        }
        return;
      default:
        ((PdfLoadingLayout) obj).getClass();
        return;
    }
  }
}
