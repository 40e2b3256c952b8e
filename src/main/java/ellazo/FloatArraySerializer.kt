/*
 * Serializes FloatArray values through the shared primitive-array base class. Each decoded float
 * is appended to a FloatArrayBuilder in arrival order, and each float is written element by
 * element under its array index.
 */
package ellazo

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

class FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(Float.serializer()) {
    override fun FloatArray.collectionSize(): Int {
        return size
    }

    override fun FloatArray.toBuilder(): FloatArrayBuilder {
        return FloatArrayBuilder(this)
    }

    override fun empty(): FloatArray {
        return FloatArray(0)
    }

    /**
     * The index is passed only to the decoder. A float's position in the builder follows the order
     * in which elements are decoded, and checkIndex is not read.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: FloatArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeFloatElement(descriptor, index))
    }

    override fun writeContent(encoder: CompositeEncoder, content: FloatArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeFloatElement(descriptor, i, content[i])
        }
    }

    companion object {
        val INSTANCE = FloatArraySerializer()
    }
}
