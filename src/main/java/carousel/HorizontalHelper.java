package carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Horizontal bounds: the parent spans the full width, while top and bottom are inset by padding.
 */
public final class HorizontalHelper extends OrientationHelper {
    public final CarouselLayoutManager layoutManager;

    public HorizontalHelper(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getParentBottom() {
        // Example: height 600 and paddingBottom 24 give 576.
        RecyclerView.LayoutManager manager = this.layoutManager;
        return manager.getHeight() - manager.getPaddingBottom();
    }

    @Override
    public final int getParentLeft() {
        return 0;
    }

    @Override
    public final int getParentRight() {
        return this.layoutManager.getWidth();
    }

    /**
     * When manager.g() is true, start is the right edge (the width). Otherwise it is 0.
     */
    @Override
    public final int getParentStart() {
        CarouselLayoutManager manager = this.layoutManager;
        return manager.g() ? manager.getWidth() : 0;
    }

    @Override
    public final int getParentTop() {
        return this.layoutManager.getPaddingTop();
    }
}
