/*
 * LRU cache whose cost per entry depends on the variant code given at construction; only variant 0
 * has its own sizing.
 */
package app.movie;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapLruCache extends LruCache {

    public final int variant;

    /**
     * maxSize is counted in the units sizeOf returns, so in kilobytes for variant 0.
     */
    public BitmapLruCache(int maxSize, int variant) {
        super(maxSize);
        this.variant = variant;
    }

    @Override
    public int sizeOf(Object key, Object value) {
        switch (this.variant) {
            case 0:
                // Variant 0 requires String keys and Bitmap values, or these casts fail. The
                // division truncates: a bitmap under 1024 bytes costs 0, and a 1000x1000 ARGB_8888
                // bitmap of 4,000,000 bytes costs 3906.
                String cacheKey = (String) key;
                Bitmap bitmap = (Bitmap) value;
                Intrinsics.checkNotNullParameter(cacheKey, "key");
                Intrinsics.checkNotNullParameter(bitmap, "value");
                // Entry size in kilobytes
                return bitmap.getByteCount() / 1024;
            default:
                return super.sizeOf(key, value);
        }
    }
}
