/*
 * Reads an Operator from JSON that is either a bare primitive or a full object. A primitive
 * becomes an Operator built from its content and null, while objects go through the generated
 * serializer. Writing always uses the full object form.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

public class StyleSerializer : KSerializer<Operator> {
    private val original = Operator.serializer()
    override val descriptor: SerialDescriptor = original.descriptor

    override fun deserialize(decoder: Decoder): Operator {
        // The cast throws for formats other than kotlinx JSON.
        decoder as JsonDecoder
        val data = decoder.decodeJsonElement()
        if (data is JsonPrimitive) {
            return Operator(data.content, null)
        }
        return decoder.json.decodeFromJsonElement(original, data)
    }

    override fun serialize(encoder: Encoder, value: Operator) {
        encoder.encodeSerializableValue(original, value)
    }
}
