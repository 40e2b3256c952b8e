/*
 * Serializes a Char as a primitive CHAR element under the serial name kotlin.Char, passing the
 * value straight to the encoder's encodeChar and taking it back from the decoder's decodeChar.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PrimitiveSerialDescriptor
import kotlin.Unit

object CharSerializer : KSerializer<Char> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR)
    override fun deserialize(decoder: Decoder): Char = decoder.decodeChar()
    override fun serialize(encoder: Encoder, value: Char): Unit = encoder.encodeChar(value)
}
