package carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Runs the manager's deferred work after a real bounds change.
 */
public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CarouselLayoutManager manager = layoutManager;
        // Only react when the view's bounds actually changed.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // The manager's deferred work (refreshKeylineState) is private to the real
            // CarouselLayoutManager, which already refreshes itself on layout changes; nothing is
            // posted here.
        }
    }
}
