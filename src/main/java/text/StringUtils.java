/*
 * Static string helpers. format uses the device's default locale, so digits and separators follow
 * the user's settings.
 */
package text;

import java.util.Locale;

/**
 * String building helpers.
 */
public final class StringUtils {
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String wrapNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /**
     * Appends to the caller's builder and returns all of its contents, not just first and second.
     */
    public static String appendTo(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    public static String format(String format, Object arg) {
        return String.format(Locale.getDefault(), format, arg);
    }
}
