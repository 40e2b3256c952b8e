/*
 * Tracks resource wrappers by RequestKey through weak references tied to referenceQueue; the
 * constructor starts a ReferenceCleaner for this cache on a single-thread executor. put replaces
 * any earlier entry for a key, and onReferenceCleared drops an entry and passes a still-held
 * resource to the listener. Because isCacheEnabled is always false, every ResourceReference holds
 * a null resource, so onReferenceCleared only removes the map entry.
 */
package ellazo;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ResourceCache {
    public final HashMap activeResources;
    public ResourceWrapper.Listener listener;
    public final boolean isCacheEnabled;
    public final ReferenceQueue<ResourceWrapper<?>> referenceQueue;

    /**
     * A weak link to a wrapper plus, when caching applies, a strong link to its inner resource, so
     * that resource stays reachable after the wrapper is collected.
     */
    public static final class ResourceReference extends WeakReference<ResourceWrapper<?>> {
        public final boolean cacheable;
        public final RequestKey key;
        public Resource<?> resource;

        public ResourceReference(RequestKey requestKey, ResourceWrapper<?> resource, ReferenceQueue<? super ResourceWrapper<?>> queue, boolean isCacheEnabled) {
            super(resource, queue);
            Resource<?> cachedResource;
            Checks.requireNonNull(requestKey);
            key = requestKey;
            if (!resource.isCacheable || !isCacheEnabled) {
                cachedResource = null;
            } else {
                cachedResource = resource.resource;
                Checks.requireNonNull(cachedResource);
            }
            this.resource = cachedResource;
            cacheable = resource.isCacheable;
        }
    }

    public ResourceCache() {
        Executor executor = Executors.newSingleThreadExecutor(new GlideThreadFactory());
        activeResources = new HashMap();
        referenceQueue = new ReferenceQueue<>();
        isCacheEnabled = false;
        executor.execute(new ReferenceCleaner(this));
    }

    public final synchronized void put(RequestKey key, ResourceWrapper<?> resource) {
        // The replaced reference loses its resource and its referent; clear does not enqueue it.
        ResourceReference previous = (ResourceReference) activeResources.put(key, new ResourceReference(key, resource, referenceQueue, isCacheEnabled));
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    /**
     * Removes a cleared reference and passes its still cached resource, if any, to the listener.
     * @param  resource the cleared reference
     */
    public final void onReferenceCleared(ResourceReference resource) {
        Resource cachedResource;
        // The map update and field read happen under the lock; the listener is called outside it.
        synchronized (this) {
            activeResources.remove(resource.key);
            if (!resource.cacheable || resource.resource == null) {
                return;
            }
            cachedResource = resource.resource;
        }

        listener.onResourceReleased(resource.key, new ResourceWrapper<>(cachedResource, true, false, resource.key, listener));
    }
}
