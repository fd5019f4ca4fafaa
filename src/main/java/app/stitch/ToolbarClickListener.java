/*
 * Handles clicks on the movie stitch screen's buttons, with the action code chosen at construction
 * selecting the work. Codes 0 to 5 go back, pick up to ten images to add, open the sort screen,
 * show the layout menu, remove the selected item and replace an item; any other code opens the
 * export dialog. Both pickers use the image engine from PdfDefaults and pass their results to
 * PickResultListener or ReplaceImageListener. On confirm, the export dialog's fields go to
 * ConfirmDialogListener.
 */
package app.stitch;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.media.images.R;
import com.media.images.features.stitch.StitchSortActivity;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.StitchLinearLayout;

import java.util.ArrayList;

import app.color.cam16.FileActionHelper;
import app.dialog.ConfirmDialogListener;
import app.listener.DialogDismissListener;
import app.compress.ui.QualityChangeHandler;
import app.imageload.MediaImageEngine;
import app.mediainfo.SuffixUpdateListener;
import app.movie.StitchItem;
import logging.AppLog;
import utils.AppUtils;
import app.util.FileNameFilter;
import pdf.PdfDefaults;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
   public final int action;
   public final MovieStitch2Activity activity;

   public ToolbarClickListener(MovieStitch2Activity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Read on every click, but only the picker actions 1 and 5 use it.
      MediaImageEngine imageEngine = PdfDefaults.defaultOptions;
      MovieStitch2Activity activity = this.activity;
      switch (this.action) {
         case 0:
            {
               Intrinsics.checkNotNullParameter(activity, "this$0");
               activity.onBackPressed();
               return;
            }
         case 1:
            {
               Intrinsics.checkNotNullParameter(activity, "this$0");
               PickResultListener pickListener = new PickResultListener(activity);
               // Up to ten images can be picked at once, and PickResultListener appends them to
               // the layout.
               PictureSelector.create((Context) activity).openGallery(SelectMimeType.ofImage())
                     .setSelectorUIStyle(AppUtils.selectorStyle(activity)).setMaxSelectNum(10).setImageEngine(imageEngine)
                     .forResult(pickListener);
               return;
            }
         case 2:
            {
               Intrinsics.checkNotNullParameter(activity, "this$0");
               StitchLinearLayout layout = activity.itemLayout;
               if (layout != null) {
                  // Nothing opens when there is no layout or getData returns null.
                  ArrayList<StitchItem> data = layout.getData();
                  if (data != null) {
                     Intent intent = new Intent(activity, StitchSortActivity.class);
                     // The sort screen gets the current items under "_data_list". Its result
                     // returns through sortLauncher.
                     intent.putParcelableArrayListExtra("_data_list", data);
                     activity.sortLauncher.launch(intent);
                  }
               }
               return;
            }
         case 3:
            {
               Intrinsics.checkNotNullParameter(activity, "this$0");
               Object anchor = activity.layoutButton.getValue();
               Intrinsics.checkNotNullExpressionValue(anchor, "getValue(...)");
               // The menu is anchored to the layout button's view.
               View anchorView = (View) anchor;
               PopupMenu popup = new PopupMenu(activity, anchorView);
               popup.inflate(R.menu.layout_picker_menu);
               // A new PickResultListener serves only as the menu handler here, switching the
               // stitch mode for the chosen item.
               popup.setOnMenuItemClickListener(new PickResultListener(activity));
               popup.show();
               return;
            }
         case 4:
            {
               Intrinsics.checkNotNullParameter(activity, "this$0");
               StitchLinearLayout layout = activity.itemLayout;
               if (layout != null) {
                  // Removal needs more than two items: with three, one can go; with two, the toast
                  // is shown instead.
                  if (layout.getItemCount() > 2) {
                     if (layout.isFull()) {
                        // A selectedPosition of -1 means nothing is selected, and nothing is
                        // removed.
                        int selected = layout.selectedPosition;
                        if (selected != -1 && layout.isFull()) {
                           // The selection is cleared before removal, and the item and child view
                           // go at the same index so list and views stay aligned. With items A, B
                           // and C and B selected, A and C remain.
                           layout.selectedPosition = -1;
                           layout.items.remove(selected);
                           layout.removeView(layout.getChildAt(selected));
                        }
                     }
                     // Whether or not anything was removed, the bottom area switches from the
                     // actions view back to the toolbar.
                     activity.hideBottomView(activity.getItemActionsView());
                     Object toolbar = activity.toolbarView.getValue();
                     Intrinsics.checkNotNullExpressionValue(toolbar, "getValue(...)");
                     activity.showBottomView((View) toolbar);
                     activity.setMovieOptionsVisibility(View.VISIBLE);
                  } else {
                     String message;
                     // Off the main thread no toast is made; only a warning is logged.
                     if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        message = "showToast failed: current is NOT main thread";
                     } else {
                        if (!TextUtils.isEmpty("至少保留两张图片")) {
                           Toast.makeText(activity, "至少保留两张图片", Toast.LENGTH_SHORT).show();
                           return;
                        }
                        message = "showToast failed: message is empty";
                     }
                     AppLog.warn(message);
                  }
               }
               return;
            }
         case 5:
            {
               Intrinsics.checkNotNullParameter(activity, "this$0");
               StitchLinearLayout layout = activity.itemLayout;
               if (layout != null) {
                  // The picker is limited to a single image, and the result goes with the layout
                  // to ReplaceImageListener.
                  ReplaceImageListener replaceListener = new ReplaceImageListener(activity, layout);
                  PictureSelector.create((Context) activity).openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(AppUtils.selectorStyle(activity)).setMaxSelectNum(1)
                        .setImageEngine(imageEngine).forResult(replaceListener);
               }
               return;
            }
         default:
            {
               Intrinsics.checkNotNullParameter(activity, "this$0");
               // A default name with the jpg extension is created, then split back into its name
               // part to prefill the field.
               String defaultName = AppUtils.createFileName("jpg", "");
               FileActionHelper config = new FileActionHelper(activity, defaultName, new PickResultListener(activity));
               View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_media_convert_config, null);
               EditText nameInput = (EditText) dialogView.findViewById(R.id.edtFileName);
               TextInputLayout suffixLayout = (TextInputLayout) dialogView.findViewById(R.id.textInpLayoutSuffix);
               MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) dialogView.findViewById(R.id.btnToggleFormat);
               Slider slider = (Slider) dialogView.findViewById(R.id.slider);
               TextView valueView = (TextView) dialogView.findViewById(R.id.tvValue);
               // Typed text passes through FileNameFilter.
               nameInput.setFilters(new InputFilter[]{new FileNameFilter()});
               FileActionHelper savedConfig = FileActionHelper.splitName(defaultName);
               if (savedConfig != null) {
                  String savedName = (String) savedConfig.name;
                  nameInput.setText(savedName);
                  // The cursor is placed at the end of the prefilled name.
                  nameInput.setSelection(savedName.length());
               }
               // JPG is checked first, and the suffix text starts from the checked button's
               // format; SuffixUpdateListener updates it when the format changes.
               group.check(R.id.btnJpg);
               SuffixUpdateListener suffixListener = new SuffixUpdateListener(suffixLayout, config, group);
               group.addOnButtonCheckedListener(suffixListener);
               suffixLayout.setSuffixText(FileActionHelper.formatForButton(group.getCheckedButtonId()).suffix);
               // The value text starts from the slider's current value truncated to an int, and
               // QualityChangeHandler updates it after that.
               QualityChangeHandler qualityHandler = new QualityChangeHandler(1, valueView);
               slider.addOnChangeListener(qualityHandler);
               valueView.setText(String.valueOf((int) slider.getValue()));
               MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.AlertDialog_AppCompat);
               builder.setTitle(R.string.mime_media_convert_title);
               builder.setView(dialogView);
               // On save, ConfirmDialogListener gets the name field, config, format group and
               // slider.
               builder.setPositiveButton(R.string.stitch_export_save, new ConfirmDialogListener(nameInput, config, group, slider, 1));
               builder.setNegativeButton(R.string.stitch_export_cancel, new DialogDismissListener(1));
               builder.show();
               return;
            }
      }
   }
}
