/*
 * Serializes a ULongArray as plain Long elements: each unsigned value is written and read as the
 * signed Long with the same 64 bits (ULong.MAX_VALUE travels as -1), and decoding appends each
 * element in order to a LongArrayBuilder.
 */
package ellazo

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object LongArraySerializer2 : PrimitiveArraySerializer<ULong, ULongArray, LongArrayBuilder>(ULong.serializer()) {

    override fun ULongArray.collectionSize(): Int = size

    override fun ULongArray.toBuilder() = LongArrayBuilder(asLongArray())

    override fun empty() = ULongArray(0)

    override fun readItem(decoder: CompositeDecoder, index: Int, builder: LongArrayBuilder, checkIndex: Boolean) {
        val element = decoder.decodeInlineElement(descriptor, index).decodeLong().toULong()
        builder.append(element)
    }

    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        for (index in 0 until size) {
            encoder.encodeInlineElement(descriptor, index).encodeLong(content[index].toLong())
        }
    }
}
