/*
 * Serializes a Map.Entry as a structure with two elements, "key" and "value", whose descriptors
 * come from the given key and value serializers. The methods a and b split an entry into its key
 * and its value, and c rebuilds an entry from them.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class MapEntrySerializer<K, V>(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>) :
    oh3<K, V, Map.Entry<K, V>>(keySerializer, valueSerializer) {

    override val descriptor: SerialDescriptor = ho5.c(
        "kotlin.collections.Map.Entry",
        u36.c.a,
        arrayOf()
    ) {
        ut.a(this, "key", keySerializer.descriptor)
        ut.a(this, "value", valueSerializer.descriptor)
    }

    override fun a(entry: Map.Entry<K, V>): K {
        return entry.key
    }

    override fun b(entry: Map.Entry<K, V>): V {
        return entry.value
    }

    override fun c(key: K, value: V): Map.Entry<K, V> {
        return MapEntry(key, value)
    }

    /**
     * Being a data class, a rebuilt entry is equal to another one whenever their keys and values
     * are equal.
     */
    data class MapEntry<out K, out V>(override val key: K, override val value: V) : Map.Entry<K, V>
}
