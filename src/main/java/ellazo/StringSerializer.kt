/*
 * Serializer that writes a non-null String as the format's primitive string and reads it back;
 * HciPolyline wraps it with nullable for its string elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PrimitiveSerialDescriptor

object StringSerializer : KSerializer<String> {
    
    /**
     * The primitive STRING kind tells formats to treat values as plain strings.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING)
    
    override fun deserialize(decoder: Decoder): String = decoder.decodeString()
    
    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
