/*
 * Draws a horizontal bar with rounded ends whose length is fixed at construction. Colour, alpha
 * and colour filter all live on one shared paint, so setAlpha and setColorFilter change how the
 * next draw renders.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A bar with rounded ends, in one colour, filling fraction (0..1) of the bounds' width from the
 * left.
 */
public final class BarDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float fraction;
    public final int radius;

    public BarDrawable(int color, float fraction, int radius) {
        this.paint.setColor(color);
        this.fraction = fraction;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The fraction is clamped to 0..1 before scaling, so 1.5 fills the full width and -0.2
        // gives a zero-length bar. For example, bounds left 10, width 200 and fraction 0.25 give
        // right = 10 + 50 = 60.
        float right = bounds.left + bounds.width() * Math.max(0f, Math.min(fraction, 1f));
        canvas.drawRoundRect(new RectF(bounds.left, bounds.top, right, bounds.bottom), radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
