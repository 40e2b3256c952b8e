/*
 * Serializes IntArray as a collection of int elements with kotlinx.serialization. The base class
 * runs the collection protocol, and this object supplies the int-specific steps: sizing, appending
 * decoded elements to an IntArrayBuilder, and writing elements.
 */
package ellazo

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.IntArrayBuilder
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PrimitiveArraySerializer

internal object IntArraySerializer : PrimitiveArraySerializer<Int, IntArray, IntArrayBuilder>(IntSerializer) {
    override fun collectionSize(content: IntArray): Int = content.size

    /**
     * checkIndex is ignored, and values are appended in the order they arrive.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeIntElement(descriptor, index))
    }

    override fun toBuilder(content: IntArray): IntArrayBuilder = IntArrayBuilder(content)

    override fun empty(): IntArray = IntArray(0)

    /**
     * Writes only the first size elements, using array positions as descriptor indices.
     */
    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeIntElement(descriptor, i, content[i])
        }
    }
}
