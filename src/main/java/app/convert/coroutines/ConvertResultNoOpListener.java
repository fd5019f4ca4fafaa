/*
 * Dialog button listener whose click does nothing, for buttons that need no action of their own.
 */
package app.convert.coroutines;

import android.content.DialogInterface;

public final class ConvertResultNoOpListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
