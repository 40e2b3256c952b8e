/*
 * Glide-style image engine. load builds an EngineKey from every request attribute and looks it up
 * first among active resources, then in the LRU memory cache. On a hit it acquires the resource
 * and calls the callback outside the engine lock. On a miss, startJob either joins a running
 * ResourceJob with the same key or takes a pooled ResourceJob and DecodeJob, configures them and
 * hands the decode job to an executor. When a resource is released, onResourceReleased moves it
 * from the active set into the memory cache, or to the recycler if it is not cacheable. The engine
 * is the job listener, the resource listener and the cache's removal listener. Locks are taken in
 * the order engine, then activeResources.
 */
package ellazo;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.arch.core.executor.TaskExecutor;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Responsible for starting loads and managing active and cached resources.
 */
public final class ResourceEngine implements JobListener, MemoryCache.ResourceRemovedListener,
        EngineResource.ResourceListener {
    /**
     * Read once, when the class loads, from the "Engine" log tag at VERBOSE level. It decides
     * whether load records a start time.
     */
    public static final boolean VERBOSE_LOGGING = Log.isLoggable("Engine", Log.VERBOSE);

    public final EngineKeyFactory keyFactory;
    public final MemoryCache cache;
    public final DecodeJobFactory decodeJobFactory;
    public final ResourceRecycler resourceRecycler;
    public final EngineJobFactory jobFactory;
    /**
     * Resources currently handed out, keyed by engine key and held through ResourceReference
     * objects whose get() can return null.
     */
    public final ResourceCache activeResources;
    /**
     * Running jobs in two maps. keyMap holds normal loads and valueMap holds cache-only loads, so
     * a cache-only request never joins a normal job with the same key, and the reverse.
     */
    public final DualHashMapHolder jobs;

    public ResourceEngine(
            MemoryCache cache,
            DiskCache.Factory diskCacheFactory,
            TaskExecutor diskExecutor,
            TaskExecutor sourceExecutor,
            TaskExecutor diskCacheExecutor,
            TaskExecutor animationExecutor
    ) {
        this.cache = cache;
        // The disk cache itself is not built here; the provider creates it on the first
        // getDiskCache call.
        LazyDiskCacheProvider diskCacheProvider = new LazyDiskCacheProvider(diskCacheFactory);
        activeResources = new ResourceCache();
        // The engine lock is taken before the activeResources lock, the same order load follows
        // when it reaches loadFromActiveResources.
        synchronized (this) {
            synchronized (activeResources) {
                activeResources.listener = this;
            }
        }
        keyFactory = new EngineKeyFactory();
        jobs = new DualHashMapHolder();
        jobFactory = new EngineJobFactory(diskExecutor, sourceExecutor, diskCacheExecutor, animationExecutor,
                this, this);
        decodeJobFactory = new DecodeJobFactory(diskCacheProvider);
        resourceRecycler = new ResourceRecycler();
        ((LruMemoryCache) cache).removedListener = this;
    }

    /**
     * Accepts only EngineResource instances. Any other resource throws IllegalArgumentException
     * before anything is released.
     */
    public static void release(Resource<?> resource) {
        if (!(resource instanceof EngineResource)) {
            throw new IllegalArgumentException("Cannot release anything but an EngineResource");
        }
        ((EngineResource<?>) resource).release();
    }

    @Override
    public final void onResourceReleased(RequestKey cacheKey, EngineResource<?> resource) {
        // The entry is removed under the activeResources lock. Its reference then drops the
        // resource and is cleared, so the active set no longer holds it.
        synchronized (activeResources) {
            ResourceCache.ResourceReference removed =
                    (ResourceCache.ResourceReference) activeResources.activeResources.remove(cacheKey);
            if (removed != null) {
                removed.resource = null;
                removed.clear();
            }
        }

        // Cacheable resources go back into the LRU cache, where a later loadFromCache with the
        // same key finds them. All others go to the recycler.
        if (resource.cacheable) {
            ((LruMemoryCache) cache).put(cacheKey, resource);
        } else {
            resourceRecycler.recycle(resource, /*forceNextRequest=*/ false);
        }
    }

    /**
     * Starts a load for the given arguments.
     *
     * <p>If a matching resource is found in memory, it is passed to the callback and null is returned. Otherwise the
     * status of an existing matching load or of a newly started one is returned.
     */
    public final LoadStatus load(
            com.bumptech.glide.c glideContext,
            Object model,
            RequestKey signature,
            int width,
            int height,
            Class resourceClass,
            Class transcodeClass,
            Priority priority,
            DiskCacheStrategy diskCacheStrategy,
            TransformationMap transformations,
            boolean isTransformationRequired,
            boolean isScaleOnlyOrNoTransform,
            DecodeOptions options,
            boolean isMemoryCacheable,
            boolean useUnlimitedSourceExecutorPool,
            boolean useAnimationPool,
            boolean onlyRetrieveFromCache,
            ResourceCallback callback,
            Executor callbackExecutor
    ) {
        // Stays 0 unless verbose logging is on.
        long startLoadTime = VERBOSE_LOGGING ? SystemClock.elapsedRealtimeNanos() : 0L;

        // This key drives both the memory lookups and the matching of running jobs, so two
        // requests join the same job only when every attribute passed here matches.
        EngineKey engineKey = new EngineKey(model, signature, width, height, transformations, resourceClass,
                transcodeClass, options);

        EngineResource<?> memoryResource;
        // Both the memory lookup and the job start run under the engine lock. Two concurrent loads
        // of one key therefore cannot both miss the jobs map and start separate jobs.
        synchronized (this) {
            memoryResource = loadFromMemory(engineKey, isMemoryCacheable, startLoadTime);
            if (memoryResource == null) {
                return startJob(
                        glideContext,
                        model,
                        signature,
                        width,
                        height,
                        resourceClass,
                        transcodeClass,
                        priority,
                        diskCacheStrategy,
                        transformations,
                        isTransformationRequired,
                        isScaleOnlyOrNoTransform,
                        options,
                        isMemoryCacheable,
                        useUnlimitedSourceExecutorPool,
                        useAnimationPool,
                        onlyRetrieveFromCache,
                        callback,
                        callbackExecutor,
                        engineKey,
                        startLoadTime);
            }
        }

        // Avoid calling back while holding the engine lock, doing so makes it easier for callers to deadlock.
        ((ImageRequest) callback).onResourceReady(memoryResource, DataSource.MEMORY_CACHE,
                /*isLoadedFromAlternateCacheKey=*/ false);
        // A null return means the request was answered from memory and there is no job to track.
        return null;
    }

    public final EngineResource<?> loadFromMemory(
            EngineKey key, boolean isMemoryCacheable, long startLoadTime) {
        // Requests that are not memory-cacheable skip both memory tiers and always go on to
        // startJob, where they can still join a running job.
        if (!isMemoryCacheable) {
            return null;
        }

        // Active resources are checked before the LRU cache, because a resource taken from the
        // cache is moved into the active set.
        EngineResource<?> active = loadFromActiveResources(key);
        if (active != null) {
            if (VERBOSE_LOGGING) {
                SystemClock.elapsedRealtimeNanos();
                Objects.toString(key);
            }
            return active;
        }

        EngineResource<?> cached = loadFromCache(key);
        if (cached != null) {
            if (VERBOSE_LOGGING) {
                SystemClock.elapsedRealtimeNanos();
                Objects.toString(key);
            }
            return cached;
        }

        return null;
    }

    /**
     * Returns the active resource with one more acquire on it. A reference whose get() gives null
     * is cleaned up and counts as a miss.
     */
    private EngineResource<?> loadFromActiveResources(EngineKey key) {
        EngineResource<?> active;
        synchronized (activeResources) {
            ResourceCache.ResourceReference reference =
                    (ResourceCache.ResourceReference) activeResources.activeResources.get(key);
            if (reference == null) {
                active = null;
            } else {
                active = (EngineResource<?>) reference.get();
                if (active == null) {
                    activeResources.cleanupReference(reference);
                }
            }
        }
        if (active != null) {
            // Acquired after the activeResources lock is released, while load still holds the
            // engine lock.
            active.acquire();
        }

        return active;
    }

    /**
     * Moves a hit from the LRU cache into the active set. A plain Resource is wrapped in an
     * EngineResource that is memory-cacheable and recyclable and reports releases to this engine.
     * The result is acquired before it is stored as active.
     */
    private EngineResource<?> loadFromCache(EngineKey key) {
        Resource<?> cached = getEngineResourceFromCache(key);
        EngineResource<?> result;
        if (cached == null) {
            result = null;
        } else if (cached instanceof EngineResource) {
            result = (EngineResource<?>) cached;
        } else {
            result = new EngineResource<>(
                    cached, true /*isMemoryCacheable*/, true /*isRecyclable*/, key, this);
        }
        if (result != null) {
            result.acquire();
            activeResources.put(key, result);
        }
        return result;
    }

    private Resource<?> getEngineResourceFromCache(EngineKey key) {
        SizeLimitedCache lruCache = (LruMemoryCache) cache;
        Object value;
        synchronized (lruCache) {
            // The entry is removed rather than read, and its size is subtracted to keep the total
            // current. For example, an entry of size 4096 taken from a currentSize of 10000 leaves
            // 5904.
            SizeLimitedCache.Entry entry = (SizeLimitedCache.Entry) lruCache.entries.remove(key);
            if (entry == null) {
                value = null;
            } else {
                lruCache.currentSize -= (long) entry.size;
                value = entry.value;
            }
        }
        return (Resource<?>) value;
    }

    /**
     * Create a {@link LoadStatus} that encompasses a new or existing job.
     */
    public final LoadStatus startJob(
            com.bumptech.glide.c glideContext,
            Object model,
            RequestKey signature,
            int width,
            int height,
            Class resourceClass,
            Class transcodeClass,
            Priority priority,
            DiskCacheStrategy diskCacheStrategy,
            TransformationMap transformations,
            boolean isTransformationRequired,
            boolean isScaleOnlyOrNoTransform,
            DecodeOptions options,
            boolean isMemoryCacheable,
            boolean useUnlimitedSourceExecutorPool,
            boolean useAnimationPool,
            boolean onlyRetrieveFromCache,
            ResourceCallback callback,
            Executor callbackExecutor,
            EngineKey key,
            long startLoadTime
    ) {
        // The map is chosen by onlyRetrieveFromCache, matching the put below.
        ResourceJob<?> current = (ResourceJob<?>) (onlyRetrieveFromCache ? jobs.valueMap : jobs.keyMap).get(key);

        if (current != null) {
            // Joining a running job only adds the callback and executor. No new work starts, and
            // the returned status points at the shared job.
            current.addCallback(callback, callbackExecutor);
            if (VERBOSE_LOGGING) {
                SystemClock.elapsedRealtimeNanos();
                Objects.toString(key);
            }
            return new LoadStatus(callback, current);
        }

        // Jobs come from the factory's pool. checkNotNull stops here if the pool yields null.
        ResourceJob<?> job = (ResourceJob<?>) jobFactory.pool.acquire();
        Checks.checkNotNull(job);
        synchronized (job) {
            job.key = key;
            job.isCacheable = isMemoryCacheable;
            job.useUnlimitedSourceExecutorPool = useUnlimitedSourceExecutorPool;
            job.useAnimationPool = useAnimationPool;
            job.onlyRetrieveFromCache = onlyRetrieveFromCache;
        }

        DecodeJobFactory decodeJobFactory = this.decodeJobFactory;
        DecodeJob<?> decodeJob = (DecodeJob<?>) decodeJobFactory.pool.acquire();
        Checks.checkNotNull(decodeJob);
        // Each started decode job gets the next counter value as its order. The counter has no
        // lock of its own and relies on the engine lock that load holds.
        int order = decodeJobFactory.jobIdCounter++;
        DecodeHelper decodeHelper = decodeJob.decodeHelper;
        decodeHelper.glideContext = glideContext;
        decodeHelper.model = model;
        decodeHelper.signature = signature;
        decodeHelper.width = width;
        decodeHelper.height = height;
        decodeHelper.diskCacheStrategy = diskCacheStrategy;
        decodeHelper.resourceClass = resourceClass;
        decodeHelper.diskCacheProvider = decodeJob.diskCacheProvider;
        decodeHelper.transcodeClass = transcodeClass;
        decodeHelper.priority = priority;
        decodeHelper.options = options;
        decodeHelper.transformations = transformations;
        decodeHelper.isTransformationRequired = isTransformationRequired;
        decodeHelper.isScaleOnlyOrNoTransform = isScaleOnlyOrNoTransform;
        decodeJob.glideContext = glideContext;
        decodeJob.signature = signature;
        decodeJob.priority = priority;
        decodeJob.loadKey = key;
        decodeJob.width = width;
        decodeJob.height = height;
        decodeJob.diskCacheStrategy = diskCacheStrategy;
        decodeJob.onlyRetrieveFromCache = onlyRetrieveFromCache;
        decodeJob.options = options;
        // The decode job reports back to the engine job.
        decodeJob.callback = job;
        decodeJob.order = order;
        decodeJob.runReason = 1;
        decodeJob.model = model;

        (job.onlyRetrieveFromCache ? jobs.valueMap : jobs.keyMap).put(key, job);
        job.addCallback(callback, callbackExecutor);
        synchronized (job) {
            job.decodeJob = decodeJob;
            // The first stage after INITIALIZE picks the executor. A stage that reads the resource
            // or data disk cache goes to diskCacheExecutor. Otherwise the unlimited source
            // executor is used if requested, then the animation executor, then the normal source
            // executor. For example, with a non-cache first stage and useAnimationPool true but
            // the unlimited pool false, the animation executor runs the job.
            DecodeJob.Stage firstStage = decodeJob.getNextStage(DecodeJob.Stage.INITIALIZE);
            boolean willDecodeFromCache =
                    firstStage == DecodeJob.Stage.RESOURCE_CACHE || firstStage == DecodeJob.Stage.DATA_CACHE;
            (willDecodeFromCache ? job.diskCacheExecutor
                    : job.useUnlimitedSourceExecutorPool ? job.sourceUnlimitedExecutor
                    : job.useAnimationPool ? job.animationExecutor : job.sourceExecutor).execute(decodeJob);
        }

        if (VERBOSE_LOGGING) {
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(key);
        }
        return new LoadStatus(callback, job);
    }

    /**
     * Pools ResourceJob objects built from the stored executors and listeners. The pool's factory
     * runs only when a job is acquired, after the constructor has set those fields.
     */
    public static final class EngineJobFactory {
        public final FactoryPools.Pool pool =
                FactoryPools.create(
                        150,
                        new FactoryPools.Factory() {
                            @Override
                            public Object create() {
                                EngineJobFactory factory = EngineJobFactory.this;
                                return new ResourceJob<>(
                                        factory.diskExecutor,
                                        factory.sourceExecutor,
                                        factory.diskCacheExecutor,
                                        factory.animationExecutor,
                                        factory.engine,
                                        factory.listener,
                                        factory.pool);
                            }
                        });
        public final TaskExecutor diskExecutor;
        public final TaskExecutor sourceExecutor;
        public final TaskExecutor diskCacheExecutor;
        public final TaskExecutor animationExecutor;
        /**
         * The engine passes itself as both engine and listener.
         */
        public final JobListener engine;
        public final EngineResource.ResourceListener listener;

        public EngineJobFactory(
                TaskExecutor diskExecutor,
                TaskExecutor sourceExecutor,
                TaskExecutor diskCacheExecutor,
                TaskExecutor animationExecutor,
                JobListener engine,
                EngineResource.ResourceListener listener
        ) {
            this.diskExecutor = diskExecutor;
            this.sourceExecutor = sourceExecutor;
            this.diskCacheExecutor = diskCacheExecutor;
            this.animationExecutor = animationExecutor;
            this.engine = engine;
            this.listener = listener;
        }
    }

    /**
     * Holds the pool of decode jobs.
     */
    public static final class DecodeJobFactory {
        /**
         * Source of the order values given to decode jobs; it only ever increases.
         */
        public int jobIdCounter;
        public final FactoryPools.Pool pool =
                FactoryPools.create(
                        150,
                        new FactoryPools.Factory() {
                            @Override
                            public Object create() {
                                DecodeJobFactory factory = DecodeJobFactory.this;
                                return new DecodeJob<>(factory.diskCacheProvider, factory.pool);
                            }
                        });
        public final DecodeJob.DiskCacheProvider diskCacheProvider;

        public DecodeJobFactory(LazyDiskCacheProvider diskCacheProvider) {
            this.diskCacheProvider = diskCacheProvider;
        }
    }

    /**
     * Builds the disk cache once, using a volatile field and double-checked locking. The directory
     * is the context's cache directory, plus a diskCacheName subdirectory when a name is set, and
     * it is created if missing. If the directory cannot be obtained or created, a NoopDiskCache is
     * used, so getDiskCache never returns null.
     */
    public static final class LazyDiskCacheProvider implements DecodeJob.DiskCacheProvider {
        public volatile DiskCache diskCache;
        public final DiskCache.Factory diskCacheFactory;

        public LazyDiskCacheProvider(DiskCache.Factory diskCacheFactory) {
            this.diskCacheFactory = diskCacheFactory;
        }

        @Override
        public final DiskCache getDiskCache() {
            if (diskCache == null) {
                synchronized (this) {
                    if (diskCache == null) {
                        DirectoryDiskCacheFactory factory = (DirectoryDiskCacheFactory) diskCacheFactory;
                        InternalCacheDirectoryGetter directoryGetter =
                                (InternalCacheDirectoryGetter) factory.cacheDirectoryGetter;
                        File cacheDir = directoryGetter.context.getCacheDir();
                        if (cacheDir != null) {
                            String diskCacheName = directoryGetter.diskCacheName;
                            if (diskCacheName != null) {
                                cacheDir = new File(cacheDir, diskCacheName);
                            }
                        }
                        // A path that is not a directory and cannot be created leaves the field
                        // null, which the check below replaces with the no-op cache.
                        diskCache = cacheDir != null && (cacheDir.isDirectory() || cacheDir.mkdirs())
                                ? new FileDiskCache(cacheDir, factory.diskCacheSize) : null;
                    }
                    if (diskCache == null) {
                        diskCache = new NoopDiskCache();
                    }
                }
            }
            return diskCache;
        }
    }

    /**
     * Contains all relevant state for an in process load.
     */
    public final class LoadStatus {
        public final ResourceCallback callback;
        public final ResourceJob<?> engineJob;

        public LoadStatus(ResourceCallback callback, ResourceJob<?> engineJob) {
            this.callback = callback;
            this.engineJob = engineJob;
        }
    }
}
