/*
 * Map serializer built on AbstractMapSerializer that collects entries into a LinkedHashMap, so
 * insertion order is kept. The descriptor is created once from the key and value descriptors, and
 * toResult returns the builder instance itself.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class MapSerializer<K : Any?, V : Any?>(kSerializer: KSerializer<K>, vSerializer: KSerializer<V>) : AbstractMapSerializer<K, V, LinkedHashMap<K, V>>(kSerializer, vSerializer) {
    private val mapDescriptor: MapLikeDescriptor
    init {
        var tSerializer: KSerializer<K> = kSerializer
        var valueSerializer: KSerializer<V> = vSerializer
        this.mapDescriptor = MapLikeDescriptor(tSerializer.descriptor, valueSerializer.descriptor)
    }
    override fun builder(): LinkedHashMap<K, V> = LinkedHashMap()
    /**
     * Counts keys and values separately, so 3 entries give 6.
     */
    override fun builderSize(o: LinkedHashMap<K, V>): Int = o.size * 2
    override fun builderIterator(o: Map<K, V>): Iterator<Map.Entry<K, V>> = o.iterator()
    override fun collectionSize(o: Map<K, V>): Int = o.size
    override fun toBuilder(o: Map<K, V>): LinkedHashMap<K, V> {
        return LinkedHashMap(o)
    }
    override val descriptor: SerialDescriptor
        get() = mapDescriptor
    override fun toResult(o: LinkedHashMap<K, V>): Map<K, V> = o
}
