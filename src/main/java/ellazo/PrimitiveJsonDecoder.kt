/*
 * Wraps one JSON element so that it decodes as a primitive: the constructor pushes a "primitive"
 * tag, and each tag lookup or current-element request yields the wrapped value.
 */
package ellazo

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.descriptors.SerialDescriptor

class PrimitiveJsonDecoder(
    json: JsonCodec,
    val value: JsonElement,
) : CalendarDate(json, value) {

    init {
        tags.add("primitive")
    }

    override fun getTagValue(tag: String): JsonElement {
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return value
    }

    override fun getCurrentElement(): JsonElement {
        return value
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        return 0
    }
}
