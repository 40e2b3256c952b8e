/*
 * Holds a map from class-set keys to load chains, an atomic slot for the last used key, and a
 * shared default load chain typed on Object with one decode chain that uses a pass-through
 * transcoder.
 */
package ellazo;

import androidx.collection.ArrayMap;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecRegistry {
    public final static LoadChain<?, ?, ?> DEFAULT_CODEC = new LoadChain((Class) Object.class, (Class) Object.class, (Class) Object.class, Collections.singletonList(new DecodeChain((Class) Object.class, (Class) Object.class, (Class) Object.class, Collections.emptyList(), new PassThroughTranscoder(), null)), null);
    public final ArrayMap<ClassSetKey, LoadChain<?, ?, ?>> registry = new ArrayMap<>();
    public final AtomicReference<ClassSetKey> lastKey = new AtomicReference<>();
}
