/*
 * Runs cache upkeep as a Callable: under the cache's lock it trims the cache to size and, when
 * journalRebuildRequired says so, rebuilds the journal and resets redundantOpCount. It always
 * returns null.
 */
package app.media;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DiskCacheFlusher implements Callable {
    public final DiskLruCache cache;
    
    public DiskCacheFlusher(DiskLruCache diskLruCache) {
        this.cache = diskLruCache;
    }
    
    @Override
    public final Object call() throws IOException {
        final DiskLruCache cache = this.cache;
        synchronized (cache) {
            if (this.cache.journalWriter != null) {
                this.cache.trimToSize();
                if (this.cache.journalRebuildRequired()) {
                    this.cache.rebuildJournal();
                    // Resetting the count after a rebuild starts redundancy tracking afresh
                    // against the new journal.
                    this.cache.redundantOpCount = 0;
                }
            }
            return null;
        }
    }
}
