/*
 * Wraps a Drawable and reports a fixed intrinsic width and height instead of the wrapped
 * drawable's own, leaving the drawing itself to the wrapper.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

public final class SizedDrawable extends DrawableWrapperCompat
{
    public final int width;

    public final int height;

    public SizedDrawable(Drawable drawable, int width, int height)
    {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    /**
     * Views that size to wrap_content see these values rather than the wrapped drawable's.
     */
    @Override // DrawableWrapperCompat, android.graphics.drawable.Drawable
    public final int getIntrinsicHeight()
    {
        return this.height;
    }

    @Override // DrawableWrapperCompat, android.graphics.drawable.Drawable
    public final int getIntrinsicWidth()
    {
        return this.width;
    }
}
