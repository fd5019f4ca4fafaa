/*
 * Builds the same kind of non-cancelable dialog as AlertDialogFragment, but on the platform
 * android.app fragment and AlertDialog.Builder. onAttach captures callback hosts, and
 * onCreateDialog parses the arguments into an f. It then wires the positive and negative buttons
 * to one ConfirmDialogListener whose first is always the activity. onDetach clears the callbacks,
 * and stateSaved records that instance state has been written.
 */
package app.dialog;

import B2.a_2;

import I0.f;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

public final class ConfirmDialogFragment extends DialogFragment {

    public a_2 permissionCallbacks;
    public a_2 rationaleCallbacks;
    public boolean stateSaved;

    @Override // android.app.DialogFragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context is checked after the parent fragment, so a context implementing a_2
        // overrides the parent in both fields.
        if (getParentFragment() != null) {
            if ((Object) getParentFragment() instanceof a_2) {
                this.permissionCallbacks = (a_2) (Object) getParentFragment();
            }
            if ((Object) getParentFragment() instanceof a_2) {
                this.rationaleCallbacks = (a_2) (Object) getParentFragment();
            }
        }
        if ((Object) context instanceof a_2) {
            this.permissionCallbacks = (a_2) (Object) context;
        }
        if ((Object) context instanceof a_2) {
            this.rationaleCallbacks = (a_2) (Object) context;
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        setCancelable(false);
        Bundle arguments = getArguments();
        f fVar = new f(arguments);
        a_2 permissionListener = this.permissionCallbacks;
        a_2 rationaleListener = this.rationaleCallbacks;
        ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener();
        confirmDialogListener.first = getActivity();
        confirmDialogListener.second = fVar;
        confirmDialogListener.third = permissionListener;
        confirmDialogListener.fourth = rationaleListener;
        Activity activity = getActivity();
        int theme = fVar.a;
        // Button labels come from fVar.c and fVar.d and the message from fVar.e; a positive fVar.a
        // is used as the theme, otherwise the default builder is used.
        return (theme > 0 ? new AlertDialog.Builder(activity, theme) : new AlertDialog.Builder(activity)).setCancelable(false).setPositiveButton((String) fVar.c, confirmDialogListener).setNegativeButton((String) fVar.d, confirmDialogListener).setMessage((String) fVar.e).create();
    }

    @Override // android.app.Fragment
    public final void onDetach() {
        super.onDetach();
        // Clearing both callbacks keeps the fragment from holding on to a detached host.
        this.permissionCallbacks = null;
        this.rationaleCallbacks = null;
    }

    @Override // android.app.DialogFragment, android.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        // The flag is set before super runs, so it is already true while the base class saves
        // state; nothing in this class sets it back to false.
        this.stateSaved = true;
        super.onSaveInstanceState(bundle);
    }
}
