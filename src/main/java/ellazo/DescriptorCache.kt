/*
 * Holds a value table per serial descriptor; lookup returns null when the descriptor has no table
 * or the table has no entry for the key.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import java.util.concurrent.ConcurrentHashMap

class DescriptorCache {
    class Key<T>

    val cache: ConcurrentHashMap<SerialDescriptor, Map<Key<*>, Any?>?> = ConcurrentHashMap<SerialDescriptor, Map<Key<*>, Any?>?>(16)

    fun <T> lookup(descriptor: SerialDescriptor, key: Key<T>): T? {
        return (cache.get(descriptor)?.get(key) as? T)
    }

}
