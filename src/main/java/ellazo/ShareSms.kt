/*
 * Holds an SMS share with a required recipient and an optional message, plus a hand-written
 * kotlinx.serialization serializer that maps them to the serial names recvNum and msg. Decoding
 * reads elements in whatever order the decoder reports, records each one seen in a bitmask,
 * rejects unknown indexes and fails when the recipient is missing. Encoding always writes the
 * recipient and writes the message only when it is non-null or the format asks for defaults. The
 * file-level suppression allows the library's internal descriptor and missing-field helpers to be
 * called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ShareSms.ShareSmsSerializer::class)
class ShareSms(
    val recipient: String,
    val message: String? = null
) {
    companion object {
    }

    @OptIn(InternalSerializationApi::class)
    object ShareSmsSerializer : GeneratedSerializer<ShareSms> {
        /**
         * Element order sets indexes 0 and 1, which deserialize, serialize and childSerializers
         * must follow.
         */
        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIShareSMS", this, 2).apply {
            addElement("recvNum", isOptional = false)
            addElement("msg", isOptional = true)
        }

        override fun childSerializers() = arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer().nullable
        )

        override fun deserialize(decoder: Decoder): ShareSms {
            val composite = decoder.beginStructure(descriptor)
            composite.decodeSequentially()
            var recipient: String? = null
            var message: String? = null
            // Bit 1 marks the recipient and bit 2 the message; for example, input with only
            // recvNum leaves seen at 1, which passes the check.
            var seen = 0
            var reading = true
            while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        recipient = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        message = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(descriptor)
            // recvNum is required
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            // The recipient is non-null here because bit 1 was checked above.
            return ShareSms(recipient!!, message)
        }

        override fun serialize(encoder: Encoder, value: ShareSms) {
            val composite = encoder.beginStructure(descriptor)
            composite.encodeStringElement(descriptor, 0, value.recipient)
            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.message != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
            }
            composite.endStructure(descriptor)
        }

        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
    }
}
