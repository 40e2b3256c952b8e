/*
 * Receives one fetcher slot's result for a LoadRequest and passes it to the request's listener
 * only while that slot is still the active one, so results from replaced slots are dropped.
 */
package ellazo;

public final class LoadCallback implements ResourceFetcher.Callback<Object> {
    public final LoadRequest request;
    public final Loader.Slot slot;

    public LoadCallback(LoadRequest loadRequest, Loader.Slot slot) {
        this.request = loadRequest;
        this.slot = slot;
    }

    @Override
    public final void onDataReady(Object obj) {
        LoadRequest loadRequest = request;
        Loader.Slot slot = this.slot;
        // Reference comparison: a slot that is no longer active, or a request with no active slot,
        // does nothing.
        boolean isActive = loadRequest.activeSlot != null && loadRequest.activeSlot == slot;

        if (isActive) {
            CachePolicy currentStrategy = loadRequest.loader.strategy;

            // Null data, or data from a source the strategy won't cache, is reported at once via
            // onSuccess. Cacheable data is kept in request.data, and only onReady is signalled.
            if (obj == null || !currentStrategy.isDataCacheable(slot.fetcher.getDataSource())) {
                loadRequest.listener.onSuccess(slot.key, obj, slot.fetcher, slot.fetcher.getDataSource(), loadRequest.key);
            } else {
                loadRequest.data = obj;
                loadRequest.listener.onReady();
            }
        }
    }

    @Override
    public final void onLoadFailed(Exception e) {
        LoadRequest loadRequest = request;
        Loader.Slot slot = this.slot;
        boolean isActive = loadRequest.activeSlot != null && loadRequest.activeSlot == slot;

        if (isActive) {
            loadRequest.listener.onFailure(loadRequest.key, e, slot.fetcher, slot.fetcher.getDataSource());
        }
    }
}
