/*
 * Builds a non-cancelable dialog in an androidx fragment from the fragment arguments, handing one
 * ConfirmDialogListener the host, the parsed arguments and both callbacks. onAttach picks up the
 * callbacks from the parent fragment or the context, and onDetach clears them, so onCreateDialog
 * reads them only while attached.
 */
package app.dialog;

import B2.a_2;

import H0.j_2;

import I0.f;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class AlertDialogFragment extends e.I {

    public a_2 permissionCallbacks;
    public a_2 rationaleCallbacks;

    @Override // e.I, androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first and the context second, so when both implement a_2
        // the context's value ends up in both fields.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof a_2) {
                this.permissionCallbacks = (a_2) getParentFragment();
            }
            if (getParentFragment() instanceof a_2) {
                this.rationaleCallbacks = (a_2) getParentFragment();
            }
        }
        if (context instanceof a_2) {
            this.permissionCallbacks = (a_2) context;
        }
        if (context instanceof a_2) {
            this.rationaleCallbacks = (a_2) context;
        }
    }

    @Override // e.I
    public final Dialog onCreateDialog(Bundle bundle) {
        setCancelable(false);
        Bundle arguments = getArguments();
        f fVar = new f(arguments);
        a_2 permissionListener = this.permissionCallbacks;
        a_2 rationaleListener = this.rationaleCallbacks;
        ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener();
        // The listener's first is the parent fragment when this dialog is nested, otherwise the
        // activity.
        confirmDialogListener.first = getParentFragment() != null ? getParentFragment() : getActivity();
        confirmDialogListener.second = fVar;
        confirmDialogListener.third = permissionListener;
        confirmDialogListener.fourth = rationaleListener;
        // A value above zero is passed to the builder as a theme; zero or below uses the builder's
        // default constructor.
        int theme = fVar.a;
        Context context = getContext();
        return (theme > 0 ? new j_2(context, theme) : new j_2(context)).q().w((String) fVar.c, confirmDialogListener).v((String) fVar.d, confirmDialogListener).s((String) fVar.e).g();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        this.permissionCallbacks = null;
        this.rationaleCallbacks = null;
    }
}
