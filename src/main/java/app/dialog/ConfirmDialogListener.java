/*
 * Handles a click on one of two text-entry dialogs, picked by kind. Both kinds read and trim the
 * EditText in first, and an empty entry gets a toast shown with the Context in second's first.
 * Kind 1 turns the toggle group and slider in third and fourth into an output format and a
 * quality, then starts a MovieStitchTask on the IO dispatcher. Kind 2 renames the Uri held in
 * second through the ContentResolver and reports the outcome to the BooleanCallback in third.
 */
package app.dialog;

import app.color.cam16.FileActionHelper;

import app.format.ImageOutputFormat;

import logging.AppLog;

import app.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import app.movie.StitchItem;

import app.stitch.MovieStitchTask;
import app.stitch.PickResultListener;

import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.StitchLinearLayout;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import app.mediainfo.BooleanCallback;
import app.mediainfo.ScaledWidthDialog;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.media.images.R;

/**
 * One listener serving two roles chosen by kind: 1 the stitch export name dialog, 2 the rename
 * dialog. What first to fourth hold depends on kind. (Kinds 0 and 3, copies of a permission
 * rationale dialog and a spinner popup that nothing built, are gone.)
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    /**
     * An EditText in both kinds.
     */
    public Object first;

    /**
     * A FileActionHelper in both kinds; its first is cast to Context for toasts, and its second is
     * a PickResultListener in kind 1 and the Uri to rename in kind 2.
     */
    public Object second;

    /**
     * Kind 1: the MaterialButtonToggleGroup choosing the format; kind 2: the BooleanCallback,
     * which may be null.
     */
    public Object third;

    /**
     * Kind 1: the Slider giving quality; kind 2: a FileActionHelper whose first is the current
     * name, which may be null.
     */
    public Object fourth;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1:
                Editable text = ((EditText) this.first).getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                String exportName = StringsKt.trim(text).toString();
                // Whitespace-only input trims to empty, e.g. "  " gives length 0; only a toast
                // follows, with no dismiss call.
                if (exportName.length() == 0) {
                    ToastUtils.show((Context) ((FileActionHelper) this.second).first, R.string.nothing_to_share);
                } else {
                    int checkedButtonId = ((MaterialButtonToggleGroup) this.third).getCheckedButtonId();
                    FileActionHelper fileActionHelper = (FileActionHelper) this.second;
                    fileActionHelper.getClass();
                    // getCheckedButtonId returns View.NO_ID when no button is checked;
                    // formatForButton gets that value as it is.
                    ImageOutputFormat outputFormat = FileActionHelper.formatForButton(checkedButtonId);
                    // The slider value is truncated toward zero, so 87.9 becomes 87.
                    int quality = (int) ((Slider) this.fourth).getValue();
                    PickResultListener pickResultListener = (PickResultListener) fileActionHelper.second;
                    pickResultListener.getClass();
                    AppLog.debug("filenameWithExt: " + exportName + " imageOutputFormat:" + outputFormat + " quality: " + quality);
                    MovieStitch2Activity movieStitch2Activity = pickResultListener.activity;
                    StitchLinearLayout stitchLinearLayout = movieStitch2Activity.itemLayout;
                    // With no item layout or an empty item list no task starts, yet the dialog is
                    // still dismissed below.
                    if (stitchLinearLayout != null) {
                        ArrayList<StitchItem> data = stitchLinearLayout.getData();
                        if (!data.isEmpty()) {
                            // The non-cancelable progress dialog is handed to the task together
                            // with the items, name, format and quality.
                            ScaledWidthDialog scaledWidthDialog = new ScaledWidthDialog(movieStitch2Activity);
                            scaledWidthDialog.setCancelable(false);
                            scaledWidthDialog.show();
                            // Running in the activity's lifecycle scope ties the coroutine to the
                            // activity, which cancels it when that lifecycle is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(movieStitch2Activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                    (scope, continuation) -> new MovieStitchTask(movieStitch2Activity, data, exportName, outputFormat, quality, scaledWidthDialog).execute(continuation));
                        }
                    }
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
                break;
            case 2:
                Editable nameText = ((EditText) this.first).getText();
                Intrinsics.checkNotNullExpressionValue(nameText, "getText(...)");
                String newName = StringsKt.trim(nameText).toString();
                int length = newName.length();
                BooleanCallback booleanCallback = (BooleanCallback) this.third;
                if (length == 0) {
                    ToastUtils.show((Context) ((FileActionHelper) this.second).first, R.string.nothing_to_share);
                    if (booleanCallback != null) {
                        booleanCallback.onResult(false);
                    }
                } else {
                    FileActionHelper oldFile = (FileActionHelper) this.fourth;
                    // A missing old file or old name counts as empty, so any non-empty new name
                    // passes the same-name check.
                    String oldName = oldFile != null ? (String) oldFile.first : null;
                    if (oldName == null) {
                        oldName = "";
                    }
                    // The comparison is exact and case-sensitive, so "a.jpg" against "A.jpg" goes
                    // on to the update.
                    if (newName.equals(oldName)) {
                        AppLog.warn("New filename is same as old filename.");
                        if (booleanCallback != null) {
                            booleanCallback.onResult(false);
                        }
                    } else {
                        FileActionHelper target = (FileActionHelper) this.second;
                        ContentResolver contentResolver = ((Context) target.first).getContentResolver();
                        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                        Uri uri = (Uri) target.second;
                        Intrinsics.checkNotNullParameter(uri, "uri");
                        ContentValues contentValues = new ContentValues();
                        // "_display_name" is the MediaStore display-name column; update passes no
                        // selection, so only the row the Uri names is targeted.
                        contentValues.put("_display_name", newName);
                        contentResolver.update(uri, contentValues, null, null);
                        // The toast and the true result follow once update returns; its returned
                        // row count is not read.
                        ToastUtils.show((Context) ((FileActionHelper) this.second).first, R.string.file_renamed);
                        if (booleanCallback != null) {
                            booleanCallback.onResult(true);
                        }
                    }
                    // Dismiss runs for both the same-name and the renamed outcomes, but not for
                    // empty input.
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    public ConfirmDialogListener(EditText editText, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = editText;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
