/*
 * Serializes a JsonObject as a map of String keys to JsonElement values. The nested descriptor
 * borrows the map descriptor but reports the serial name of JsonObject. Both directions call the
 * JSON-specific cast on the encoder or decoder first and then let the map serializer do the work.
 */
package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object JsonObjectSerializer : KSerializer<JsonObject> {

    override val descriptor: SerialDescriptor get() = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.asJsonDecoder()
        return JsonObject(
            MapSerializer(String.serializer(), JsonElement.serializer()).deserialize(decoder)
        )
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.asJsonEncoder()
        MapSerializer(String.serializer(), JsonElement.serializer()).serialize(encoder, value)
    }

    /**
     * Delegates every descriptor property to the map descriptor except serialName.
     */
    object JsonObjectDescriptor : SerialDescriptor by MapSerializer(
        String.serializer(), JsonElement.serializer()
    ).descriptor {
        @ExperimentalSerializationApi
        override val serialName = "kotlinx.serialization.json.JsonObject"
    }

}
