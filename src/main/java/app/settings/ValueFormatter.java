package app.settings;

import kotlin.jvm.internal.Intrinsics;

import androidx.preference.Preference;

import com.google.android.material.slider.LabelFormatter;

import java.util.Arrays;
import java.util.Locale;

/**
 * kind selects the output of format. Only kind 2 differs; every other kind formats a percentage.
 * (A PDF function factory copied in here had no user and is gone.)
 */
public final class ValueFormatter implements Preference.OnPreferenceClickListener, LabelFormatter {
    public final int kind;

    public ValueFormatter(int formatterKind) {
        this.kind = formatterKind;
    }


    @Override
    public String getFormattedValue(float value) {
        return format(value);
    }

    public String format(float value) {
        int i = this.kind;

        switch (i) {
            case 2:
                // The cast truncates toward zero, e.g. 3.9 gives "3".
                return String.valueOf((int) value);
            default:
                // The value is read as a fraction and shown as a whole percent clamped to 0..100.
                // For example, 0.456 gives "45%", 1.3 gives "100%" and -0.2 gives "0%".
                // Locale.ENGLISH keeps the digits ASCII.
                int percent = (int) (value * 100.0f);
                if (percent < 0) {
                    percent = 0;
                }
                if (percent > 100) {
                    percent = 100;
                }
                return String.format(Locale.ENGLISH, "%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(percent)}, 1));
        }


    }


    @Override
    public boolean onPreferenceClick(Preference it) {
        onClick(it);
        return true;
    }

    public void onClick(Preference it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
