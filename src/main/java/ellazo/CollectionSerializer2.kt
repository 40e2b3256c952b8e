/*
 * Writes a collection as one structure by encoding each element with the single elementSerializer.
 * It reads elements back by decoding each one at its index and passing it to insertElement, which
 * subclasses implement to put it into the builder.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

abstract class CollectionSerializer2<Element, Collection, Builder>(
    val elementSerializer: KSerializer<Element>
) : BaseCollectionSerializer<Element, Collection, Builder>() {

    abstract fun insertElement(index: Int, builder: Builder, element: Any?)

    public override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    ) {
        insertElement(index, builder, decoder.decodeSerializableElement(descriptor, index, elementSerializer, null))
    }

    public override fun serialize(encoder: Encoder, value: Collection) {
        val size = collectionSize(value)
        val composite = encoder.beginStructure(descriptor)
        val iterator = value.collectionIterator()
        // The loop runs collectionSize times and calls next on each pass, so the iterator must
        // yield at least that many elements.
        for (index in 0 until size) {
            composite.encodeSerializableElement(descriptor, index, elementSerializer, iterator.next())
        }
        composite.endStructure(descriptor)
    }
}
