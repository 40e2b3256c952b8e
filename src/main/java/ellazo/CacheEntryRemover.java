/*
 * A transformer that deletes one key from a KeyedCache and passes the result through unchanged.
 */
package ellazo;

public final class CacheEntryRemover implements ResultTransformer {
    public final KeyedCache cache;
    public final String key;

    public CacheEntryRemover(KeyedCache keyedCache, String cacheKey) {
        this.cache = keyedCache;
        this.key = cacheKey;
    }

    @Override
    public final Object apply(CacheResult cacheResult) {
        KeyedCache cache = this.cache;
        String key = this.key;

        // The removal holds the cache's own monitor, so it cannot interleave with other code that
        // locks the same cache object.
        synchronized (cache) {
            cache.entries.remove(key);
            return cacheResult;
        }
    }
}
