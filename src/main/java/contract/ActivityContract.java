/*
 * Base for activity contracts: subclasses build the launch Intent from an input and turn a result
 * code and Intent into an output.
 */
package contract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

public abstract class ActivityContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    public SynchronousResult getSynchronousResult(Context context, Object input) {
        // Throws on a null context; otherwise it returns null for every input unless overridden.
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }
}
