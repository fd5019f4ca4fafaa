/*
 * Dialog button listener that closes the conversion result screen. Whichever button or index
 * triggers it, it finishes ConvertResultActivity, which then returns to the previous screen in the
 * back stack.
 */
package app.convert.coroutines;

import android.content.DialogInterface;

import com.media.images.imgconvert.ConvertResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertResultCloseListener implements DialogInterface.OnClickListener {
    public final ConvertResultActivity activity;

    public ConvertResultCloseListener(ConvertResultActivity convertResultActivity) {
        this.activity = convertResultActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConvertResultActivity convertResultActivity = this.activity;
        Intrinsics.checkNotNullParameter(convertResultActivity, "this$0");
        convertResultActivity.finish();
    }
}
