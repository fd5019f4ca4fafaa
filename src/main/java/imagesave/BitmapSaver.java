package imagesave;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes a bitmap in the format of the given MIME type (PNG, WEBP, otherwise JPEG) at full
 * quality. The encoded file carries no EXIF data.
 */
public final class BitmapSaver {
    public final Bitmap bitmap;
    public final String mimeType;

    public BitmapSaver(Bitmap bitmap, String mimeType) {
        this.bitmap = bitmap;
        this.mimeType = mimeType;
    }

    public final Bitmap.CompressFormat getFormat() {
        if ("image/png".equalsIgnoreCase(mimeType)) {
            return Bitmap.CompressFormat.PNG;
        }
        if ("image/webp".equalsIgnoreCase(mimeType)) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    /**
     * Writes the encoded image to out and returns the number of bytes written, 0 when encoding
     * failed.
     */
    public final long save(OutputStream out) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (!bitmap.compress(getFormat(), 100, buffer)) {
            return 0;
        }
        buffer.writeTo(out);
        out.flush();
        return buffer.size();
    }
}
