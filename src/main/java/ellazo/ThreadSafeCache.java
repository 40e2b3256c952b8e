/*
 * Holds a ConcurrentHashMap from lists of TypeKey to cached KSerializer results.
 */
package ellazo;

import kotlinx.serialization.KSerializer;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ThreadSafeCache<T> {
    public final ConcurrentHashMap<List<TypeKey>, CachedResult<KSerializer<T>>> cache = new ConcurrentHashMap<>();
}
