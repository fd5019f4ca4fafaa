package carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Vertical bounds: the parent spans the full height, while left and right are inset by padding.
 */
public final class VerticalHelper extends OrientationHelper {
    public final CarouselLayoutManager layoutManager;

    public VerticalHelper(CarouselLayoutManager layoutManager) {
        // Passes 1, where HorizontalHelper passes 0.
        super(1);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getParentBottom() {
        return this.layoutManager.getHeight();
    }

    @Override
    public final int getParentLeft() {
        return this.layoutManager.getPaddingLeft();
    }

    /**
     * Example: width 1080 and paddingRight 32 give 1048.
     */
    @Override
    public final int getParentRight() {
        RecyclerView.LayoutManager manager = this.layoutManager;
        return manager.getWidth() - manager.getPaddingRight();
    }

    @Override
    public final int getParentStart() {
        // Start is always the top edge, 0.
        return 0;
    }

    @Override
    public final int getParentTop() {
        return 0;
    }
}
