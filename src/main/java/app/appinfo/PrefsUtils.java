package app.appinfo;

import android.content.Context;

/**
 * The app's preferences file: the same default file the settings screen writes.
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
