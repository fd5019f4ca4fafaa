/*
 * Abstract base whose single payload field means different things depending on the constructor: a
 * bounded ArrayDeque pool, a supplied object, or the four-character type read from an entry
 * header. build casts payload to FormatDelegate and recycle casts it to ArrayDeque, so each works
 * only with a matching payload and throws ClassCastException otherwise.
 */
package app.media.mp4;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import format.DelegatingFormat;
import format.FormatDelegate;
import format.FormatRegistry;
import format.ImageFormat;
import format.ImageFormatFactory;

import helper.FragmentHelper;
import helper.LowApiHelper;

import java.io.IOException;
import java.util.ArrayDeque;

import pool.PooledKey;

import reader.ByteReaderBase;

import util.Util;

public abstract class AtomBase implements ImageFormatFactory {
    public final Object payload;

    /**
     * Returns LowApiHelper below API 23 and FragmentHelper from 23 up, both given 1 and the
     * fragment.
     */
    public static AtomBase create(Fragment fragment) {
        return Build.VERSION.SDK_INT < 23
                ? new LowApiHelper(1, fragment)
                : new FragmentHelper(1, fragment);
    }

    // payload is a pool of at most 20 entries
    public AtomBase() {
        char[] chars = Util.CHARS;
        this.payload = new ArrayDeque(20);
    }

    public AtomBase(Object payload) {
        this.payload = payload;
    }

    /**
     * Discards a 32-bit value, keeps the 4-character type, skips 6 bytes and discards a 16-bit
     * value, leaving the reader at the entry body.
     */
    public AtomBase(ByteReaderBase byteReaderBase) throws IOException {
        byteReaderBase.readUInt32();
        String type = byteReaderBase.readString(4);
        this.payload = type;
        byteReaderBase.skip(6L);
        byteReaderBase.readUInt16();
    }

    public abstract void log(int level, String... args);

    public abstract Context getContext();

    public abstract boolean isEnabled(String name);

    public abstract void report(String category, String action, String label, int start, int end, String... details);

    @Override
    public ImageFormat build(FormatRegistry request) {
        return new DelegatingFormat(2, (FormatDelegate) payload);
    }

    public void recycle(PooledKey entry) {
        ArrayDeque cache = (ArrayDeque) payload;
        // Once 20 entries are pooled, further entries are dropped instead of growing the deque.
        if (cache.size() < 20) {
            cache.offer(entry);
        }
    }
}
