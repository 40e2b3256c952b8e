/*
 * Serializes unsigned short arrays held in a ShortArray, writing and reading each element as a
 * short through an inline element encoder or decoder, so the 16 bits pass through unchanged.
 */
package ellazo

import kotlinx.serialization.encoding.CompositeEncoder
import kotlin.UShort

internal object UShortArraySerializer :
    PrimitiveArraySerializer<UShort, UShortArrayWrapper, UShortArrayBuilder>(UShortSerializer) {
    override fun UShortArrayWrapper.collectionSize(): Int = storage.size

    override fun empty(): UShortArrayWrapper = UShortArrayWrapper(ShortArray(0))

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: UShortArrayBuilder,
        checkIndex: Boolean
    ) {
        // checkIndex is not used; elements are appended in the order they arrive, whatever index
        // is given.
        val value = decoder.decodeInlineElement(descriptor, index).decodeShort()
        // Makes room before the write at position, which then moves up by one.
        builder.ensureCapacity()
        builder.storage[builder.position++] = value
    }

    override fun UShortArrayWrapper.toBuilder(): UShortArrayBuilder {
        // The builder starts from the existing storage, so decoded elements can be added after it.
        return UShortArrayBuilder(storage)
    }

    override fun writeContent(encoder: CompositeEncoder, content: UShortArrayWrapper, size: Int) {
        // Writes the first size elements at indices 0 through size - 1; when size is 0, the range
        // is empty and nothing is written.
        for (i in 0..size - 1)
            encoder
                .encodeInlineElement(descriptor, i)
                .encodeShort(
                    content.storage[i]
                )
    }
}
