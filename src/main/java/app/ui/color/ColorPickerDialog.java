/*
 * Builds the picker in code each time show() runs: the preset swatches always, and the alpha
 * slider, hex field and preview strip only when their show flags are set beforehand, all wrapped
 * in an AlertDialog. Every control funnels its change through setColor, which stores the colour in
 * color and pushes it back into whichever of the other controls exist, keeping them in step. The
 * listener hears color only when the positive button is pressed.
 */
package app.ui.color;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A small colour picker: a row of preset swatches, an optional alpha slider, an optional
 * "#AARRGGBB" field for a custom colour and an optional preview. The button (text) reports the
 * colour to the listener.
 */
public final class ColorPickerDialog {
    private static final int[] PRESETS = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800,
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    public final Context context;
    public int initialColor = Color.WHITE;
    public boolean showAlphaSlider;
    public boolean showColorShades;
    public String title;
    public String text;
    public boolean showColorPreview;
    public boolean showCustomColor;
    public int color;
    public View previewView;
    public EditText customInput;
    public SeekBar alphaSlider;

    public ColorPickerDialog(Context context) {
        this.context = context;
    }

    public final AlertDialog show(final ColorDialogListener listener) {
        // Each show starts again from initialColor, not from the colour picked the last time.
        this.color = this.initialColor;
        // 36 dp in pixels, e.g. 72 px at density 2.0; it sets the height of the swatch row and of
        // the preview.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        for (final int preset : PRESETS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(preset);
            // A swatch keeps the current alpha and takes only the preset's RGB, e.g. color
            // 0x80FFFFFF and Color.RED give 0x80FF0000.
            swatch.setOnClickListener(v -> setColor((Color.alpha(color) << 24) | (preset & 0xFFFFFF), true));
            // Width 0 with weight 1 splits the row evenly among the presets.
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, size, 1f));
        }
        content.addView(swatches);
        if (showAlphaSlider) {
            alphaSlider = new SeekBar(context);
            alphaSlider.setMax(255);
            alphaSlider.setProgress(Color.alpha(color));
            alphaSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // When setColor moves the slider, the change arrives with fromUser false and
                    // is skipped, so only drags change the colour here.
                    if (fromUser) {
                        // The slider's 0..255 progress becomes the alpha byte over the current
                        // RGB, e.g. progress 0x40 on 0xFFFF0000 gives 0x40FF0000.
                        setColor((progress << 24) | (color & 0xFFFFFF), true);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            content.addView(alphaSlider);
        }
        if (showCustomColor) {
            customInput = new EditText(context);
            customInput.setSingleLine(true);
            customInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // False keeps setColor from rewriting the field while the user types;
                        // setText from inside this watcher would fire it again.
                        setColor(Color.parseColor(s.toString().trim()), false);
                    } catch (IllegalArgumentException ignored) {
                        // not a colour (yet)
                    }
                }
            });
            content.addView(customInput);
        }
        if (showColorPreview) {
            previewView = new View(context);
            content.addView(previewView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
        }
        // Runs after every optional view exists, since setColor skips views that are still null,
        // so all of them show the starting colour.
        setColor(this.color, true);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(text, (dialog, which) -> listener.onColorSelected(color))
                .show();
    }

    private void setColor(int newColor, boolean updateText) {
        this.color = newColor;
        if (previewView != null) {
            previewView.setBackgroundColor(newColor);
        }
        if (alphaSlider != null) {
            alphaSlider.setProgress(Color.alpha(newColor));
        }
        if (updateText && customInput != null) {
            // Eight upper-case hex digits, e.g. 0xFF00FF00 becomes "#FF00FF00", which parseColor
            // reads back; the watcher then sets the same colour again without rewriting the text.
            customInput.setText(String.format("#%08X", newColor));
        }
    }
}
