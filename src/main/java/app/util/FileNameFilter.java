package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops the characters that file names may not hold (path separators, wildcards, quotes, pipes
 * and control characters) from typed or pasted text.
 */
public final class FileNameFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ("\\/:*?\"<>|".indexOf(c) >= 0 || c < ' ') {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        // null keeps the source as it is.
        return changed ? kept.toString() : null;
    }
}
