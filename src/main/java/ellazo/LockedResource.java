/*
 * Wraps an image resource so that a recycle can be postponed while the wrapper is locked. Wrappers
 * come from a pool of 20. get, getSize and getResourceClass delegate to the wrapped resource.
 * recycle marks the wrapper as recycled. When it is unlocked, it also recycles the inner resource,
 * drops the reference to it and returns the wrapper to POOL.
 */
package ellazo;

public final class LockedResource<Z> implements ImageResource<Z>, ObjectPools.Poolable {
    public static final ObjectPools.Pool POOL =
            ObjectPools.create(20, new ObjectPools.Factory() {
                @Override
                public final Object create() {
                    return new LockedResource<>();
                }
            });

    public final StateChecker.Basic stateVerifier = new StateChecker.Basic();
    public ImageResource<Z> resource;
    public boolean locked;
    public boolean recycled;

    @Override
    public final Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public final Z get() {
        return resource.get();
    }

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        recycled = true;
        if (!locked) {
            resource.recycle();
            // After this, the pooled wrapper holds no resource, so its delegating getters would
            // fail until a resource is set again.
            resource = null;
            POOL.release(this);
        }
    }

    // Releases the lock; a recycle requested while locked is carried out now.
    public final synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        if (!locked) {
            // Calling unlock a second time without locking in between throws.
            throw new IllegalStateException("Already unlocked");
        }
        locked = false;
        if (recycled) {
            // This re-enters recycle while still holding this object's monitor. Java monitors are
            // reentrant, so the nested synchronized call does not block.
            recycle();
        }
    }

    @Override
    public final StateChecker.Basic getVerifier() {
        return stateVerifier;
    }
}
