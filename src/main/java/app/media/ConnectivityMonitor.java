/*
 * Serves four unrelated roles, each picked by a constructor that gives host, store and delegate
 * their own types: a weak-reference resource tracker, a default-network watcher, a disk cache
 * editor and a guarded builder of the Glide registry. Methods cast those fields to the types their
 * role stores, so calling a method meant for another role throws ClassCastException. In the
 * network role b registers the callback and a unregisters that same one.
 */
package app.media;

import H0.D_2;
import H0.p_2;
import H0.w_2;
import H0.x_2;

import android.net.ConnectivityManager;
import android.os.Trace;
import android.util.Log;

import com.bumptech.glide.manager.n_2;
import com.bumptech.glide.manager.o;
import com.bumptech.glide.manager.q_2;
import com.bumptech.glide.util.GlideSuppliers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConnectivityMonitor implements GlideSuppliers.GlideSupplier, o {

    public final Object host;

    public final Object store;

    public boolean active;

    public Object delegate;


    public ConnectivityMonitor() {
        // Builds the tracker's map and reference queue, then starts a task on a dedicated single
        // thread, handing it this instance.
        Executor executor = Executors.newSingleThreadExecutor(new H0.b_2(0));
        this.host = new HashMap<>();
        this.store = new ReferenceQueue<>();
        this.active = false;
        executor.execute(new H0.a_2(1, this));
    }

    @Override
    public void a() {
        ((ConnectivityManager) ((GlideSuppliers.GlideSupplier) this.store).get()).unregisterNetworkCallback((q_2) this.delegate);
    }

    @Override
    public boolean b() {
        // active records whether a network was up at registration time; a RuntimeException from
        // registration is logged at WARN level only if loggable, and reported as false.
        GlideSuppliers.GlideSupplier managerSupplier = (GlideSuppliers.GlideSupplier) this.store;
        this.active = ((ConnectivityManager) managerSupplier.get()).getActiveNetwork() != null;
        try {
            ((ConnectivityManager) managerSupplier.get()).registerDefaultNetworkCallback((q_2) this.delegate);
            return true;
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
            return false;
        }
    }

    /**
     * 以 false 标志调用 DiskLruCache.completeEdit 结束本次编辑.
     * @throws IOException
     */
    public void initialize() throws IOException {
        DiskLruCache.completeEdit((DiskLruCache) this.delegate, this, false);
    }

    public ConnectivityMonitor(H0.o supplier, n_2 listener) {
        this.delegate = new q_2(this);
        this.store = supplier;
        this.host = listener;
    }

    public ConnectivityMonitor(DiskLruCache diskLruCache, DiskCacheEntry diskCacheEntry) {
        this.delegate = diskLruCache;
        this.host = diskCacheEntry;
        // Only entries that were never readable get one written flag per value; getCleanFile sets
        // flag 0.
        this.store = diskCacheEntry.readable ? null : new boolean[diskLruCache.valueCount];
    }

    public ConnectivityMonitor(com.bumptech.glide.b_2 glide, List modules, com.bumptech.glide.d_2 glideModule) {
        this.host = glide;
        this.store = modules;
        this.delegate = glideModule;
    }

    public synchronized void addWeakResource(F0.f key, x_2 resource) {
        H0.c_2 Weakmemory = new H0.c_2(key, resource, (ReferenceQueue) this.store, this.active);

        // put returns the reference the key held before; clearing it and nulling its c means
        // cleanup will not pass its resource on.
        H0.c_2 Weakremoved = (H0.c_2) ((HashMap) this.host).put(key, Weakmemory);

        if (Weakremoved != null) {
            Weakremoved.c = null;
            Weakremoved.clear();
        }
    }

    public void cleanup(H0.c_2 weakReference) {
        D_2 originalResource;
        // The labeled block lets the method leave the synchronized section before building x_2 and
        // calling the listener, so f runs without holding this monitor.
        l1: {
            // The key is removed from the map in every case; a resource is passed on only when b
            // is true and c is non-null.
            synchronized (this) {
                ((HashMap) this.host).remove(weakReference.a);
                if (weakReference.b) {
                    originalResource = weakReference.c;
                    if (originalResource != null) {
                        break l1;
                    }
                }
                return;
            }
        }
        x_2 resource = new x_2(originalResource, true, false, weakReference.a, (w_2) this.delegate);
        w_2 listener = (w_2) this.delegate;
        F0.f key = weakReference.a;
        ((p_2) listener).f(key, resource);
    }

    /**
     * Returns the temporary file for the first value of the entry being edited.
     */
    public File getCleanFile() {
        File dirtyFile;
        synchronized ((DiskLruCache) (this.delegate)) {
            DiskCacheEntry entry = (DiskCacheEntry) (this.host);
            // Only the editor that currently owns the entry may write; any other gets
            // IllegalStateException.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.store)[0] = true;
            }
            // The cache directory is created on each call, so the returned file's parent exists
            // when the caller opens it.
            dirtyFile = entry.dirtyFiles[0];
            ((DiskLruCache) (this.delegate)).directory.mkdirs();
        }
        return dirtyFile;
    }

    // get(): 创建并初始化 Glide 的 Registry，并防止递归初始化
    @Override
    public Object get() {
        // active works as a reentrancy flag here; the finally block resets it, so a failed build
        // can be attempted again.
        if (this.active) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        Trace.beginSection("Glide registry");
        this.active = true;
        try {
            return com.bumptech.glide.d_2.o((com.bumptech.glide.b_2) this.host, (List) this.store, (com.bumptech.glide.d_2) this.delegate);
        }
        finally {
            this.active = false;
            Trace.endSection();
        }
    }

}
