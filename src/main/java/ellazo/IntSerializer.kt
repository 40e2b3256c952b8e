/*
 * Serializes an Int straight through the encoder's and decoder's int primitives, and reuses the
 * built-in Int descriptor so formats treat it like a plain Int.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
object IntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = Int.serializer().descriptor

    /**
     * Any decoding failure from the format propagates unchanged.
     */
    override fun deserialize(decoder: Decoder): Int = decoder.decodeInt()

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeInt(value)
    }
}
