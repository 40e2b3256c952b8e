/*
 * A deferred task that empties the host's cache when it runs and returns null as its result.
 */
package ellazo;

public final class ClearCacheCallback implements DeferredRunner.Task {

    public final CacheHost host;

    public ClearCacheCallback(CacheHost host) {
        this.host = host;
    }

    @Override
    public Object compute() {
        this.host.cache.clear();
        return null;
    }
}
