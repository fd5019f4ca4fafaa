package seekbar;

import android.widget.EditText;

import listeners.ProgressChangeListener;

/**
 * Shows a seek bar's progress in its number field. kind tells the bars apart: 24 the resize
 * percent, 25 the JPEG quality.
 */
public final class ProgressInputUpdater implements ProgressChangeListener {
    public final int kind;

    public ProgressInputUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(EditText input, int progress) {
        if (input != null) {
            input.setText(String.valueOf(progress));
        }
    }
}
