/*
 * A deferred task that, when computed, asks the provider's backend for geo-location suggestions
 * for the stored place query and returns them.
 */
package ellazo;

public final class DeferredCallable
        implements DeferredRunner.Task {
    public final CacheHost provider;
    public final PlaceInfo query;

    public DeferredCallable(CacheHost provider, PlaceInfo query) {
        this.provider = provider;
        this.query = query;
    }

    @Override
    public final Object compute() {
        return provider.backend.suggestGeoLocations(query);
    }
}
