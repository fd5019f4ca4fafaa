/*
 * Slider listener whose kind picks both the action and the target's type. Kind 0 updates a
 * QualityFragment. Kind 1 writes the whole-number value into a TextView. Any other kind forwards a
 * 0–100 percent to an EditSeekBarView's progress listener.
 */
package app.compress.ui;

import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.media.images.widget.EditSeekBarView;

import listeners.ProgressChangeListener;

public final class QualityChangeHandler implements Slider.OnChangeListener {
    public final int kind;
    public final Object target;

    public QualityChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValueChange(Slider source, float value, boolean fromUser) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                QualityFragment fragment = (QualityFragment) this.target;
                int progress = (int) (value * 1000.0F);
                // Maps the slider value to a quality of 2·progress+48: value 0 gives 48 and value
                // 0.5 gives 1048.
                long quality = (long) (progress * 2.0F + 48.0F);
                fragment.quality = quality;
                fragment.editText.setText(String.valueOf(quality));
                return;
            case 1:
                String text = String.valueOf((int) value);
                ((TextView) this.target).setText(text);
                return;
            default:
                int percent = (int) (value * 100);
                if (percent < 0) {
                    // Clamped to 0..100, e.g. value 1.2 gives 120 and is cut to 100.
                    percent = 0;
                }
                if (percent > 100) {
                    percent = 100;
                }
                EditSeekBarView seekBar = (EditSeekBarView) this.target;
                ProgressChangeListener listener = seekBar.progressListener;
                if (listener != null) {
                    listener.onProgressChanged(seekBar.input, percent);
                }
        }
    }
}
