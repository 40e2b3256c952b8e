/*
 * Builds one JSON object node. Each putElement call stores a key and its value in an
 * insertion-ordered map, and currentElement wraps that map as a JsonObject.
 */
package ellazo

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import java.util.LinkedHashMap
import kotlin.Unit

public open class ElementEncoder(
    json: JsonCodec,
    nodeConsumer: (JsonElement) -> Unit,
) : AbstractJsonTreeEncoder(json, nodeConsumer) {
  /**
   * LinkedHashMap keeps keys in the order they were put, and a repeated key replaces the earlier
   * value without moving it.
   */
  @JvmField
  public val elements: LinkedHashMap<String, JsonElement> = LinkedHashMap()

  override val currentElement: JsonElement
    get() = JsonObject(elements)

  public open override fun putElement(key: String, element: JsonElement): Unit
      {
    this!!.elements!![key] = element
  }

  public final override fun <T : Any> encodeNullableSerializableElement(
      descriptor: SerialDescriptor,
      index: Int,
      serializer: KSerializer<T>,
      value: T?,
  ) {
    // With explicitNulls off, a null value is skipped, so its key is absent from the map rather
    // than holding JSON null.
    if (value != null || configuration.explicitNulls) {
      super.encodeNullableSerializableElement(descriptor, index, serializer, value)
    }
  }
}
