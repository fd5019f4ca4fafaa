/*
 * Receives the color picked in the color dialog and applies it in two places. It stores the color
 * as the background color in the config activity's default parameters, and paints the tapped view
 * with it so that swatch shows the choice.
 */
package app.convert.coroutines;

import android.view.View;

import app.ui.color.ColorDialogListener;

import com.media.images.imgconvert.ConvertConfigActivity;

public final class ColorSelectionListener extends ColorDialogListener {
    public final ConvertConfigActivity activity;
    public final View view;

    public ColorSelectionListener(ConvertConfigActivity convertConfigActivity, View view) {
        this.activity = convertConfigActivity;
        this.view = view;
    }

    @Override // app.ui.color.ColorDialogListener
    public final void onColorSelected(int color) {
        this.activity.defaultParams.color = color;
        this.view.setBackgroundColor(color);
    }
}
