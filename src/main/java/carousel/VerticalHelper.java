/*
 * Reports a vertical carousel's parent bounds from its CarouselLayoutManager: left and right
 * account for horizontal padding, top and start are fixed at 0, and bottom is the full height.
 */
package carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalHelper {
    public final CarouselLayoutManager layoutManager;

    public VerticalHelper(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final int getParentBottom() {
        return this.layoutManager.getHeight();
    }

    public final int getParentLeft() {
        return this.layoutManager.getPaddingLeft();
    }

    public final int getParentRight() {
        RecyclerView.LayoutManager manager = this.layoutManager;
        // For example, a width of 400 with paddingRight 12 gives 388.
        return manager.getWidth() - manager.getPaddingRight();
    }

    public final int getParentStart() {
        return 0;
    }

    public final int getParentTop() {
        return 0;
    }
}
