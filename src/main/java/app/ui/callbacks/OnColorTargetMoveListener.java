package app.ui.callbacks;

import com.media.images.features.colorpicker.ColorTargetView;

/**
 * Told where the user dragged the colour target: its new left and top inside its parent.
 */
public interface OnColorTargetMoveListener {
    void onMove(ColorTargetView targetView, int left, int top);
}
