package encoding;

import android.graphics.Bitmap;

/**
 * A decoded image with the quality and background colour to encode it with.
 */
public final class BitmapParams {
    public final Bitmap bitmap;
    public final int quality;
    public final int backgroundColor;

    public BitmapParams(Bitmap bitmap, int quality, int backgroundColor) {
        this.bitmap = bitmap;
        this.quality = quality;
        this.backgroundColor = backgroundColor;
    }
}
