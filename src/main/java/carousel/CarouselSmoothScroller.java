/*
 * Smooth scroller for a CarouselLayoutManager that takes its scroll direction from the manager and
 * asks for no extra distance to bring a target view into view.
 */
package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        // getClass fails with NullPointerException if the manager is null; the returned 0 adds no
        // distance along x.
        this.layoutManager.getClass();
        return 0;
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int snapPreference) {
        this.layoutManager.getClass();
        return 0;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
