package app.movie;

import android.graphics.Bitmap;

import I3.g_2;

public final class BitmapLruCache extends r.f {

    public final int variant;

    public BitmapLruCache(int maxSize, int variant) {
        super(maxSize);
        this.variant = variant;
    }

    /**
     * Sizes are in kilobytes, so maxSize is in kilobytes too. A 1080×1920 ARGB_8888 bitmap counts
     * as 8100. Other variants use the default size.
     */
    @Override
    public int d(Object key, Object value) {
        switch (this.variant) {
            case 0:
                String str = (String) key;
                Bitmap bitmap = (Bitmap) value;
                g_2.f(str, "key");
                g_2.f(bitmap, "value");
                // Entry size in kilobytes
                return bitmap.getByteCount() / 1024;
            default:
                return super.d(key, value);
        }
    }
}
