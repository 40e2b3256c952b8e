/*
 * Weighted cache of resources that returns removed entries to a recycler when a removal listener
 * is set.
 */
package ellazo;

public final class RankedLocationSorter extends BoundedCache implements ResourceCache {

    public ResourceCache.RemovalListener listener;

    public RankedLocationSorter(long capacity) {
        super(capacity);
    }

    @Override
    public int getWeight(Object value) {
        CachedResource resource = (CachedResource) value;
        // A resource's weight is its size, so capacity bounds total size rather than entry count.
        // A null value counts as 1.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public void select(Object key, Object value) {
        RequestKey requestKey = (RequestKey) key;
        CachedResource location = (CachedResource) value;
        ResourceCache.RemovalListener listenerWrapper = this.listener;
        // Does nothing until a listener is assigned, or when the value is null.
        if (listenerWrapper == null || location == null) {
            return;
        }

        ((ResourceEngine) listenerWrapper).recycler.recycle(location, true);
    }

}
