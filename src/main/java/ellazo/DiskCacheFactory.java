/*
 * Disk cache factory that holds a fixed maximum size and a listener supplied at construction.
 */
package ellazo;

public class DiskCacheFactory implements DiskCache.Factory {
    public final long maxCacheSize;
    public final DiskCacheFactory.Listener callback;

    public DiskCacheFactory(CacheDirectoryProvider callback) {
        // 262144000 bytes is 250 MiB, that is 250 × 1024 × 1024.
        this.maxCacheSize = 262144000L;
        this.callback = callback;
    }

    public static interface Listener {
    }
}
