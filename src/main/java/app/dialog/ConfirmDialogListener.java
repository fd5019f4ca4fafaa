package app.dialog;

import app.color.cam16.FileActionHelper;

import app.format.ImageOutputFormat;

import app.log.AppLog;

import app.util.ToastUtils;

import D1.e_2;

import I0.f;

import kotlin.jvm.internal.Intrinsics;

import app.movie.StitchItem;

import O3.k_2;

import P3.p_2;
import P3.w_2;

import app.stitch.MovieStitchTask;
import app.stitch.PickResultListener;

import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.StitchLinearLayout;

import H0.j_2;

import e.h_2;
import e.l_2;
import e.o;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.N_2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import app.mediainfo.BooleanCallback;
import app.mediainfo.ScaledWidthDialog;

import java.util.ArrayList;
import java.util.Arrays;

import l.T_2;
import l.U_2;

/**
 * One listener serving four roles chosen by kind. Kind 0 handles permission-rationale dialog
 * buttons, 1 the stitch export name dialog, 2 the rename dialog, and 3 a dialog-mode spinner popup
 * through the T_2 methods. What first to fourth hold depends on kind.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener, T_2 {

    public final int kind;

    public Object first;

    public Object second;

    public Object third;

    public Object fourth;

    /**
     * Kind 0. The caller fills first with the host Activity or Fragment, second with the request
     * arguments, third with permission callbacks and fourth with rationale callbacks.
     */
    public ConfirmDialogListener() {
        this.kind = 0;
    }

    @Override // l.T_2
    public int a() {
        return 0;
    }

    @Override // l.T_2
    public boolean b() {
        // In spinner mode first holds the dialog while it is shown and is null otherwise.
        l_2 dialog = (l_2) this.first;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override // l.T_2
    public Drawable d() {
        return null;
    }

    @Override // l.T_2
    public void dismiss() {
        l_2 dialog = (l_2) this.first;
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so b() reports false and the next m() builds a fresh dialog.
            this.first = null;
        }
    }

    @Override // l.T_2
    public void g(CharSequence prompt) {
        this.third = prompt;
    }

    @Override // l.T_2
    public void i(Drawable drawable) {
        // A dialog-mode popup cannot apply this setting, so the value is only logged and dropped.
        Log.e("AppCompatSpinner", "Cannot set popup background for MODE_DIALOG, ignoring");
    }

    @Override // l.T_2
    public void j(int offset) {
        Log.e("AppCompatSpinner", "Cannot set vertical offset for MODE_DIALOG, ignoring");
    }

    @Override // l.T_2
    public void k(int offset) {
        Log.e("AppCompatSpinner", "Cannot set horizontal (original) offset for MODE_DIALOG, ignoring");
    }

    @Override // l.T_2
    public void l(int offset) {
        Log.e("AppCompatSpinner", "Cannot set horizontal offset for MODE_DIALOG, ignoring");
    }

    @Override // l.T_2
    public void m(int textDirection, int textAlignment) {
        // Nothing is shown until p() has supplied an adapter.
        if (((ListAdapter) this.second) == null) {
            return;
        }
        U_2 spinner = (U_2) this.fourth;
        j_2 builder = new j_2(spinner.getPopupContext());
        CharSequence charSequence = (CharSequence) this.third;
        h_2 params = (h_2) builder.b;
        if (charSequence != null) {
            params.d = charSequence;
        }
        ListAdapter listAdapter = (ListAdapter) this.second;
        int selectedItemPosition = spinner.getSelectedItemPosition();
        params.n = listAdapter;
        // This object becomes the list click handler, so a tapped row arrives in onClick's default
        // branch.
        params.o = this;
        params.t = selectedItemPosition;
        params.s = true;
        l_2 dialog = builder.g();
        this.first = dialog;
        // Text direction and alignment are applied after the dialog is built and before it is
        // shown.
        View view = dialog.f.g;
        view.setTextDirection(textDirection);
        view.setTextAlignment(textAlignment);
        ((l_2) this.first).show();
    }

    @Override // l.T_2
    public int n() {
        return 0;
    }

    @Override // l.T_2
    public CharSequence o() {
        return (CharSequence) this.third;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                f fVar = (f) this.second;
                int requestCode = fVar.b;
                B2.a_2 rationaleCallbacks = (B2.a_2) this.fourth;
                // -1 is DialogInterface.BUTTON_POSITIVE. Any other button counts as a denial.
                if (which == -1) {
                    String[] permissions = (String[]) fVar.f;
                    if (rationaleCallbacks != null) {
                        rationaleCallbacks.getClass();
                        AppLog.d("onRationaleAccepted:" + requestCode);
                    }
                    Object host = this.first;
                    // A Fragment host requests through its own helper. Otherwise the host must be
                    // an Activity, and below API 23 a different requester is used.
                    if (host instanceof Fragment) {
                        e_2.c((Fragment) host).a(requestCode, permissions);
                    } else {
                        if (!(host instanceof Activity)) {
                            throw new RuntimeException("Host must be an Activity or Fragment!");
                        }
                        Activity activity = (Activity) host;
                        (Build.VERSION.SDK_INT < 23 ? new h4.a_2(1, activity) : activity instanceof o ? new h4.b_2(0, (o) activity) : new h4.a_2(0, activity)).a(requestCode, permissions);
                    }
                } else {
                    if (rationaleCallbacks != null) {
                        rationaleCallbacks.getClass();
                        AppLog.d("onRationaleDenied:" + requestCode);
                    }
                    B2.a_2 permissionCallbacks = (B2.a_2) this.third;
                    if (permissionCallbacks != null) {
                        // On denial the permission callbacks receive the request code and every
                        // requested permission.
                        permissionCallbacks.g(fVar.b, Arrays.asList((String[]) fVar.f));
                    }
                }
                break;
            case 1:
                Editable text = ((EditText) this.first).getText();
                Intrinsics.e(text, "getText(...)");
                String string = k_2.u0(text).toString();
                // An empty name only shows a toast, and no export starts.
                if (string.length() == 0) {
                    ToastUtils.show((Context) ((FileActionHelper) this.second).first, 2131951941);
                } else {
                    int checkedButtonId = ((MaterialButtonToggleGroup) this.third).getCheckedButtonId();
                    FileActionHelper fileActionHelper = (FileActionHelper) this.second;
                    fileActionHelper.getClass();
                    ImageOutputFormat outputFormat = FileActionHelper.formatForButton(checkedButtonId);
                    // The slider value is truncated, so 85.7 becomes quality 85.
                    int quality = (int) ((Slider) this.fourth).getValue();
                    PickResultListener pickResultListener = (PickResultListener) fileActionHelper.second;
                    pickResultListener.getClass();
                    AppLog.d("filenameWithExt: " + string + " imageOutputFormat:" + outputFormat + " quality: " + quality);
                    MovieStitch2Activity movieStitch2Activity = pickResultListener.activity;
                    StitchLinearLayout stitchLinearLayout = movieStitch2Activity.itemLayout;
                    if (stitchLinearLayout != null) {
                        ArrayList<StitchItem> data = stitchLinearLayout.getData();
                        // Export starts only when the stitch layout exists and holds items. The
                        // dialog is still dismissed once a name was given.
                        if (!data.isEmpty()) {
                            ScaledWidthDialog scaledWidthDialog = new ScaledWidthDialog(movieStitch2Activity);
                            // The progress dialog cannot be cancelled and is handed to the stitch
                            // task.
                            scaledWidthDialog.setCancelable(false);
                            scaledWidthDialog.show();
                            p_2.f(N_2.f(movieStitch2Activity), w_2.b, new MovieStitchTask(movieStitch2Activity, data, string, outputFormat, quality, scaledWidthDialog, null), 2);
                        }
                    }
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
                break;
            case 2:
                Editable text2 = ((EditText) this.first).getText();
                Intrinsics.e(text2, "getText(...)");
                String string2 = k_2.u0(text2).toString();
                int length = string2.length();
                BooleanCallback booleanCallback = (BooleanCallback) this.third;
                // An empty name shows a toast and reports false.
                if (length == 0) {
                    ToastUtils.show((Context) ((FileActionHelper) this.second).first, 2131951941);
                    if (booleanCallback != null) {
                        booleanCallback.onResult(false);
                    }
                } else {
                    FileActionHelper oldFile = (FileActionHelper) this.fourth;
                    // The old name comes from fourth. When it is missing, the comparison uses an
                    // empty string.
                    String str = oldFile != null ? (String) oldFile.first : null;
                    if (str == null) {
                        str = "";
                    }
                    // An unchanged name is not written, and the callback gets false.
                    if (string2.equals(str)) {
                        AppLog.warn("New filename is same as old filename.");
                        if (booleanCallback != null) {
                            booleanCallback.onResult(false);
                        }
                    } else {
                        FileActionHelper target = (FileActionHelper) this.second;
                        ContentResolver contentResolver = ((Context) target.first).getContentResolver();
                        Intrinsics.e(contentResolver, "getContentResolver(...)");
                        Uri uri = (Uri) target.second;
                        Intrinsics.f(uri, "uri");
                        ContentValues contentValues = new ContentValues();
                        // The rename updates only the _display_name column of the item's content
                        // URI.
                        contentValues.put("_display_name", string2);
                        contentResolver.update(uri, contentValues, null, null);
                        ToastUtils.show((Context) ((FileActionHelper) this.second).first, 2131951943);
                        if (booleanCallback != null) {
                            booleanCallback.onResult(true);
                        }
                    }
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
                break;
            default:
                // Spinner mode: which is the tapped position. The row is selected, the spinner's
                // item-click listener fires if one is set, and the popup closes.
                U_2 spinner = (U_2) this.fourth;
                spinner.setSelection(which);
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(null, which, ((ListAdapter) this.second).getItemId(which));
                }
                dismiss();
                break;
        }
    }

    @Override // l.T_2
    public void p(ListAdapter listAdapter) {
        this.second = listAdapter;
    }

    /**
     * Used for kinds 1 and 2, where first is the name field.
     */
    public ConfirmDialogListener(EditText editText, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = editText;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Spinner-popup mode. The adapter and prompt arrive later through p() and g().
     */
    public ConfirmDialogListener(U_2 spinner) {
        this.kind = 3;
        this.fourth = spinner;
    }
}
