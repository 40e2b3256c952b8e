/*
 * Deferred task that passes its PlaceInfo to the owner's item handler with the stored index plus
 * one, and returns null as its result.
 */
package ellazo;

public final class DeferredWork implements DeferredRunner.Task {
    public final CacheHost owner;
    public final PlaceInfo item;
    public final int index;

    public DeferredWork(CacheHost owner, PlaceInfo item, int index) {
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object compute() {
        owner.itemHandler.handle(item, index + 1);
        return null;
    }
}
