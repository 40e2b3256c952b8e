/*
 * Describes Pair2 as a class named kotlin.Pair whose two elements take their descriptors from the
 * key and value serializers; getFirst and getSecond split a pair and pack rebuilds one for
 * PairSerializerBase.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * A serializer for [Pair2] with the elements "first" and "second".
 */
class PairSerializer<K, V>(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>) :
    PairSerializerBase<K, V>(keySerializer, valueSerializer) {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.Pair") {
        element("first", keySerializer.descriptor)
        element("second", valueSerializer.descriptor)
    }

    override fun getFirst(value: Pair2<K, V>): K = value.first
    override fun getSecond(value: Pair2<K, V>): V = value.second
    override fun pack(first: K, second: V): Pair2<K, V> = Pair2(first, second)
}
