package app.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;
import com.media.images.imgconvert.ConvertConfigActivity;

import java.util.List;

import app.mediainfo.BooleanCallback;
import app.movie.BitmapLruCache;

/**
 * Holds a target for the one who made it; kind tells what it does:
 * 1 keeps the running resize task (cancelled from the progress dialog), 8 a stitch screen,
 * 11 sets the output format of the convert settings from the checked chip, 16 reloads a result
 * screen once its file was renamed. The cache constructor holds a bitmap cache instead.
 */
public final class ListenerAdapter implements ChipGroup.OnCheckedStateChangeListener, BooleanCallback {
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** A bitmap cache of cacheSize kilobytes. */
    public ListenerAdapter(int cacheSize) {
        this(0, new BitmapLruCache(cacheSize, 0));
    }

    @Override
    public void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
        if (kind == 11 && !checkedIds.isEmpty()) {
            ConvertConfigActivity activity = (ConvertConfigActivity) target;
            int index = group.indexOfChild(group.findViewById(checkedIds.get(0)));
            activity.getDefaultParams().format = activity.getOutputFormats()[index];
        }
    }

    @Override
    public void onResult(boolean result) {
        if (kind == 16 && result) {
            ((Activity) target).recreate();
        }
    }

    /** Keeps bitmap under key in the bitmap cache of the cache constructor. */
    public void put(android.graphics.Bitmap bitmap, String key) {
        BitmapLruCache cache = (BitmapLruCache) target;
        synchronized (cache) {
            cache.put(key, bitmap);
            android.util.Log.d("BitmapCachePool", "Put bitmap into cache: key=" + key);
        }
    }
}
