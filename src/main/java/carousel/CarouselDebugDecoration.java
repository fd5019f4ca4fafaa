/*
 * Draws debug lines over a RecyclerView that uses a CarouselLayoutManager, after the items are
 * drawn. For each entry in debugLines it sets a color, then picks a line across the padded content
 * area, using HorizontalHelper or VerticalHelper depending on the manager's orientation.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.media.images.R;

public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final List debugLines = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        this.paint.setStrokeWidth(5.0F);
        this.paint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        Paint debugPaint = this.paint;
        // The width comes from a dimension resource on every draw, so it replaces the width of 5
        // set in the constructor.
        debugPaint.setStrokeWidth(parent.getResources().getDimension(R.dimen.carousel_debug_line_width));

        // The entry itself is not read; each entry adds one more line with the same color and
        // endpoints.
        for (Object debugLine : this.debugLines) {
            int hueStart = -65281;
            // blendARGB with a ratio of 0 returns its first color unchanged, so each line is drawn
            // in hueStart.
            debugPaint.setColor(ColorUtils.blendARGB(hueStart, -16776961, 0.0F));
            float startX;
            float startY;
            float stopX;
            float stopY;
            // When the manager is horizontal, the line runs top to bottom at x = 0. Otherwise it runs left to
            // right at y = 0.
            if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
                // HorizontalHelper spans paddingTop to height minus paddingBottom; with height 800
                // and paddings 16 and 24, the line runs from y 16 to y 776.
                startY = new HorizontalHelper((CarouselLayoutManager) parent.getLayoutManager()).getParentTop();
                stopY = new HorizontalHelper((CarouselLayoutManager) parent.getLayoutManager()).getParentBottom();
                startX = 0.0F;
                stopX = 0.0F;
            } else {
                // VerticalHelper spans paddingLeft to width minus paddingRight, so the line stays
                // inside the horizontal padding.
                startX = new VerticalHelper((CarouselLayoutManager) parent.getLayoutManager()).getParentLeft();
                stopX = new VerticalHelper((CarouselLayoutManager) parent.getLayoutManager()).getParentRight();
                stopY = 0.0F;
                startY = 0.0F;
            }

            c.drawLine(startX, startY, stopX, stopY, debugPaint);
        }

    }
}
