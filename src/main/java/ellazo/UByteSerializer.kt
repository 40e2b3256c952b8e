/*
 * Serializes UByte as an inline value over a signed byte. Encoding reinterprets the bits with
 * toByte, so 200 is written as -56, and decoding turns it back with toUByte. The suppression
 * allows use of the internal InlinePrimitiveDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

object UByteSerializer : KSerializer<UByte> {
    override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.UByte", Byte.serializer())
    override fun serialize(encoder: Encoder, value: UByte) = encoder.encodeInline(descriptor).encodeByte(value.toByte())
    override fun deserialize(decoder: Decoder): UByte = decoder.decodeInline(descriptor).decodeByte().toUByte()
}
