package logging;

import android.util.Log;

/**
 * The app's log: each call takes one message. Also reads EXIF GPS coordinates.
 */
public final class AppLog {
    private static final String TAG = "ImageTools";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /**
     * An EXIF coordinate, "degrees/1,minutes/1,seconds/100" as rationals, in decimal degrees; 0
     * when there is none, which the location rows read as no position.
     */
    public static double parseCoordinate(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }
        String[] parts = value.split(",");
        double degrees = 0;
        for (int i = 0; i < parts.length && i < 3; i++) {
            String[] rational = parts[i].trim().split("/");
            double part = Double.parseDouble(rational[0]);
            if (rational.length > 1) {
                part /= Double.parseDouble(rational[1]);
            }
            degrees += part / Math.pow(60, i);
        }
        return degrees;
    }
}
