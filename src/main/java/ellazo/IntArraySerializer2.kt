/*
 * Serializes a UIntArray as a primitive array of inline elements. Each element is stored as its
 * Int bit pattern and turned back into a UInt on decode.
 */
package ellazo

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object UIntArraySerializer2 :
    PrimitiveArraySerializer<UInt, UIntArray, UIntArrayBuilder>(UInt.serializer()) {
    override fun UIntArray.collectionSize(): Int = size

    override fun UIntArray.toBuilder(): UIntArrayBuilder = UIntArrayBuilder(this)

    override fun CompositeDecoder.decodeElement(index: Int, builder: UIntArrayBuilder, checkIndex: Boolean) {
        // toUInt keeps the bits, so a stored -1 decodes as 4294967295u.
        builder.append(decodeInlineElement(descriptor, index).decodeInt().toUInt())
    }

    override fun decode() = UIntArray(0)

    /**
     * Writes only the first size elements, each converted with toInt, so 4294967295u is encoded as
     * -1.
     */
    override fun CompositeEncoder.encodeContent(content: UIntArray, size: Int) {
        for (i in 0 until size)
            encodeInlineElement(descriptor, i).encodeInt(content[i].toInt())
    }
}
