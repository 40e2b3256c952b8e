/*
 * Serializes HashSets using the given element serializer. Decoding fills a fresh HashSet by value
 * and ignores each element's index, so duplicates collapse. The filled set itself is returned as
 * the result, with no copy.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.CollectionSerializer
import kotlinx.serialization.internal.HashSetClassDesc

public class HashSetSerializer2<E> public constructor(eSerializer: KSerializer<E>) : CollectionSerializer<E, HashSet<E>, HashSet<E>>(eSerializer) {
    override val descriptor: SerialDescriptor = HashSetClassDesc(eSerializer.descriptor)

    override fun builder(): HashSet<E> = HashSet()

    override fun HashSet<E>.toBuilder(): HashSet<E> = HashSet(this)

    override fun HashSet<E>.builderSize(): Int = size

    override fun HashSet<E>.insert(index: Int, element: E) {
        add(element)
    }

    override fun HashSet<E>.toResult(): HashSet<E> = this
}
