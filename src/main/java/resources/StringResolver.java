package resources;

import android.content.Context;

import java.util.Locale;

/**
 * Looks up string resources for the detail sheets and formats a GPS position as text.
 */
public final class StringResolver {
    public final Context context;
    public final int kind;

    public StringResolver(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * "lat, lon" with five decimals, or "" when both are 0 (no position).
     */
    public final String formatLocation(double latitude, double longitude) {
        if (latitude == 0.0d && longitude == 0.0d) {
            return "";
        }
        return String.format(Locale.getDefault(), "%.5f, %.5f", latitude, longitude);
    }
}
