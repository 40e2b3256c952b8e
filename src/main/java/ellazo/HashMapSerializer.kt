/*
 * Map serializer on top of MapSerializerBase that copies the incoming map into a HashMap builder
 * and returns that builder itself as the result.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashMapSerializer<K : Any, V : Any>(kSerializer: KSerializer<K>, vSerializer: KSerializer<V>) :
    MapSerializerBase<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {

    override fun empty(): HashMap<K, V> = HashMap()

    override val descriptor: SerialDescriptor = MapClassDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun collectionIterator(obj: Map<K, V>): Iterator<Map.Entry<K, V>> = obj.iterator()

    /**
     * Keys and values are counted separately, so a map with 3 entries gives 6 here, while
     * entryCount gives 3.
     */
    override fun collectionSize(obj: HashMap<K, V>): Int = obj.size * 2

    override fun entryCount(obj: Map<K, V>): Int = obj.size

    override fun toBuilder(obj: Map<K, V>): HashMap<K, V> = HashMap(obj)

    override fun toResult(obj: HashMap<K, V>): HashMap<K, V> = obj
}
