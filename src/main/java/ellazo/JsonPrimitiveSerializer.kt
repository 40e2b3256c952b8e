package ellazo

import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING) {
    }

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        // This works only with a JSON decoder; any other element kind, such as an object or array,
        // is rejected with a decoding exception.
        val element = asJsonDecoder(decoder).decodeJsonElement()
        if (element !is JsonPrimitive) {
            throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonPrimitive, had " + element::class, element.toString())
        } else {
            return element
        }
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        verify(encoder)
        if (value is JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
        } else {
            // Every non-null primitive is treated as a JsonLiteral, so JsonNull has to be handled
            // first.
            encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }
}
