/*
 * One static call shows the resource textId as a short toast and keeps no state.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of string resources.
 */
public final class ToastUtils {
    public static void show(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }
}
