/*
 * Links the image view's state callbacks to the colour picker. Each move of the view's centre
 * recomputes the picked colour through the activity's static updateColorFromTarget, and scale
 * changes are ignored.
 */
package app.ui.callbacks;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.media.images.features.colorpicker.PickColorActivity;

public final class ColorPickerStateListener implements SubsamplingScaleImageView.OnStateChangedListener {
    public final PickColorActivity activity;

    public ColorPickerStateListener(PickColorActivity pickColorActivity) {
        this.activity = pickColorActivity;
    }

    @Override // com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnStateChangedListener
    public final void onCenterChanged(PointF newCenter, int origin) {
        // The centre and origin arguments are unused, so the colour is recomputed from the
        // activity's own state.
        PickColorActivity.updateColorFromTarget(this.activity);
    }

    @Override // com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnStateChangedListener
    public final void onScaleChanged(float newScale, int origin) {
    }
}
