// Kinds 0 and 3 of ConfirmDialogListener, copies of a permission-rationale dialog listener and a
// spinner popup that nothing builds, moved here as they stood. Like the other library copies, this
// file stays out of the build (pom.xml's excluded.sources).
package app.dialog;

import app.log.AppLog;
import D1.e_2;

import I0.f;

import O3.k_2;

import P3.p_2;
import P3.w_2;

import H0.j_2;

import e.h_2;
import e.l_2;
import e.o;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.N_2;
import java.util.Arrays;
import l.T_2;
import l.U_2;
 * One listener serving four roles chosen by kind. Kind 0 handles permission-rationale dialog
 * buttons, 1 the stitch export name dialog, 2 the rename dialog, and 3 a dialog-mode spinner popup
 * through the T_2 methods. What first to fourth hold depends on kind.
public final class ConfirmDialogListener implements DialogInterface.OnClickListener, T_2 {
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
                Intrinsics.e(text, "getText(...)");
                String string = k_2.u0(text).toString();
                            p_2.f(N_2.f(movieStitch2Activity), w_2.b, new MovieStitchTask(movieStitch2Activity, data, string, outputFormat, quality, scaledWidthDialog, null), 2);
                Intrinsics.e(text2, "getText(...)");
                String string2 = k_2.u0(text2).toString();
                        Intrinsics.e(contentResolver, "getContentResolver(...)");
                        Intrinsics.f(uri, "uri");
                // Spinner mode: which is the tapped position. The row is selected, the spinner's
                // item-click listener fires if one is set, and the popup closes.
                U_2 spinner = (U_2) this.fourth;
                spinner.setSelection(which);
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(null, which, ((ListAdapter) this.second).getItemId(which));
                }
                dismiss();
    @Override // l.T_2
    public void p(ListAdapter listAdapter) {
        this.second = listAdapter;
    }


    /**
     * Spinner-popup mode. The adapter and prompt arrive later through p() and g().
     */
    public ConfirmDialogListener(U_2 spinner) {
        this.kind = 3;
        this.fourth = spinner;
    }
