package app.format;

import android.graphics.Bitmap;

/**
 * A format a stitched image can be saved in: its file suffix, MIME type and encoder.
 */
public enum ImageOutputFormat {
    JPG(".jpg", "image/jpeg", Bitmap.CompressFormat.JPEG),
    PNG(".png", "image/png", Bitmap.CompressFormat.PNG),
    WEBP(".webp", "image/webp", Bitmap.CompressFormat.WEBP);

    public final String suffix;
    public final String mimeType;
    public final Bitmap.CompressFormat compressFormat;

    ImageOutputFormat(String suffix, String mimeType, Bitmap.CompressFormat compressFormat) {
        this.suffix = suffix;
        this.mimeType = mimeType;
        this.compressFormat = compressFormat;
    }
}
