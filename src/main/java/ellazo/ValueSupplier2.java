/*
 * Deferred task that loads the given PlaceInfo through the CacheHost's cache and returns the
 * loaded value.
 */
package ellazo;

public final class ValueSupplier2 implements DeferredRunner.Task {
    public final CacheHost val$arg2;
    public final PlaceInfo val$arg1;

    public ValueSupplier2(CacheHost cacheHost, PlaceInfo placeInfo) {
        this.val$arg2 = cacheHost;
        this.val$arg1 = placeInfo;
    }

    @Override
    public final Object compute() {
        return this.val$arg2.cache.load(this.val$arg1);
    }
}
