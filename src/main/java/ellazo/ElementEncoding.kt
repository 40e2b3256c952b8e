/*
 * Serializes a value into a tree element; the ElementEncoder's callback stores the finished
 * element, which is then returned.
 */
package ellazo

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.KSerializer

fun <T> JsonCodec.encodeToElement(value: T, serializer: KSerializer<T>): JsonTreeElement {
    lateinit var result: JsonTreeElement
    val encoder = ElementEncoder(this) { result = it }

    encoder.encodeSerializable(serializer, value)
    return result
}
