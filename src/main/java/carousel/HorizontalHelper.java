/*
 * Reports a horizontal carousel's parent bounds in pixels from its CarouselLayoutManager: top and
 * bottom account for vertical padding, while left, right and start ignore horizontal padding.
 */
package carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class HorizontalHelper {
    public final CarouselLayoutManager layoutManager;

    public HorizontalHelper(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final int getParentBottom() {
        RecyclerView.LayoutManager manager = this.layoutManager;
        // For example, a height of 600 with paddingBottom 20 gives 580.
        return manager.getHeight() - manager.getPaddingBottom();
    }

    public final int getParentLeft() {
        return 0;
    }

    public final int getParentRight() {
        return this.layoutManager.getWidth();
    }

    /**
     * When the manager lays out right to left, start is the right edge (the width). Otherwise it is 0.
     */
    public final int getParentStart() {
        CarouselLayoutManager manager = this.layoutManager;
        return manager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? manager.getWidth() : 0;
    }

    public final int getParentTop() {
        return this.layoutManager.getPaddingTop();
    }
}
