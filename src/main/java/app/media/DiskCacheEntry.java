/*
 * Holds one cache key's per-value state: a clean file and a .tmp dirty file for each of the
 * cache's valueCount values, their lengths, whether the entry is readable, and which editor
 * currently owns it.
 */
package app.media;

import java.io.File;

public final class DiskCacheEntry {
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final String key;
    public final long lengths[];
    public final DiskLruCache cache;
    public boolean readable;
    public ConnectivityMonitor currentEditor;
    
    public DiskCacheEntry(DiskLruCache internalCache, String key) {
        this.cache = internalCache;
        this.key = key;
        this.lengths = new long[internalCache.valueCount];
        this.cleanFiles = new File[internalCache.valueCount];
        this.dirtyFiles = new File[internalCache.valueCount];
        final StringBuilder sb = new StringBuilder(key).append('.');
        final int length = sb.length();
        // sb is cut back to the key plus a dot after each pass, so key abc with two values yields
        // abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        for (int i = 0; i < internalCache.valueCount; ++i) {
            sb.append(i);
            this.cleanFiles[i] = new File(internalCache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(internalCache.directory, sb.toString());
            sb.setLength(length);
        }
    }
    
    public final String getLengths() {
        final StringBuilder sb = new StringBuilder();
        final long[] lengths = this.lengths;
        for (int length = lengths.length, i = 0; i < length; ++i) {
            // Each length is prefixed by a space, so lengths 12 and 0 give " 12 0", and zero
            // values give an empty string.
            sb.append(' ').append(lengths[i]);
        }
        return sb.toString();
    }
}
