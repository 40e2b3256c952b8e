/*
 * Holds the result of a subscription delete: a status, a subscription id, a user id and an
 * optional list of technical messages, with a hand-written kotlinx.serialization serializer. The
 * companion returns that serializer and keeps the list element's serializer at index 3, which
 * childSerializers, deserialize and serialize all read. Decoding fills each field by the index the
 * decoder reports, tracks the elements seen in a bitmask, requires the first three and defaults
 * techMsgL to an empty list. Encoding leaves out an empty techMsgL unless the format encodes
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

class SubscrDeleteResult(
    val result: HCISubscrResultStatus,
    val subscrId: Int,
    val userId: String,
    val techMsgL: List<String> = listOf()
): HciResultBase() {
    companion object {
        // Serializers of the elements by index; only the list element needs its own
        @JvmField
        val typeSerializers = arrayOf(null, null, null, ListSerializer(String.serializer()))

        fun serializer(): KSerializer<SubscrDeleteResult> = SubscrDeleteSerializer
    }

    @OptIn(InternalSerializationApi::class)
    object SubscrDeleteSerializer : GeneratedSerializer<SubscrDeleteResult> {
        override fun childSerializers() = arrayOf<KSerializer<*>>(
            HCISubscrResultStatus.serializer(),
            Int.serializer(),
            String.serializer(),
            typeSerializers[3]!!
        )

        /**
         * Element names and their order fix indexes 0 to 3, which every other member uses.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_SubscrDelete", this, 4)
            .apply {
                addElement("result", isOptional = false)
                addElement("subscrId", isOptional = false)
                addElement("userId", isOptional = false)
                addElement("techMsgL", isOptional = true)
            }

        override fun deserialize(decoder: Decoder): SubscrDeleteResult {
            val composite = decoder.beginStructure(descriptor)
            composite.decodeSequentially()
            var result: HCISubscrResultStatus? = null
            // An Int cannot be null, so it starts at 0; the seen check, not this value, catches a
            // missing subscrId.
            var subscrId = 0
            var userId: String? = null
            var techMsgL: List<String>? = null
            // Bits 1, 2, 4 and 8 stand for result, subscrId, userId and techMsgL; for example,
            // input lacking userId gives 1+2+8 = 11, and 11 and 7 = 3, so the check fails.
            var seen = 0
            var reading = true
            while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        result = composite.decodeSerializableElement(descriptor, 0, HCISubscrResultStatus.serializer(), result)
                        seen = seen or 1
                    }
                    1 -> {
                        subscrId = composite.decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        userId = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        techMsgL = composite.decodeSerializableElement(descriptor, 3, typeSerializers[3]!!, techMsgL)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(descriptor)
            // result, subscrId and userId are required
            if ((seen and 7) != 7) {
                throwMissingFieldException(seen, 7, descriptor)
            }
            // A missing techMsgL becomes an empty list, matching the constructor default.
            return SubscrDeleteResult(result!!, subscrId, userId!!, techMsgL ?: listOf())
        }

        override fun serialize(encoder: Encoder, value: SubscrDeleteResult) {
            val composite = encoder.beginStructure(descriptor)
            composite.encodeSerializableElement(descriptor, 0, HCISubscrResultStatus.serializer(), value.result)
            composite.encodeIntElement(descriptor, 1, value.subscrId)
            composite.encodeStringElement(descriptor, 2, value.userId)
            // An empty list equals the default, so it is omitted unless the format asks for
            // defaults; an omitted list decodes back to empty.
            if (composite.shouldEncodeElementDefault(descriptor, 3) || value.techMsgL != listOf<String>()) {
                composite.encodeSerializableElement(descriptor, 3, typeSerializers[3]!!, value.techMsgL)
            }
            composite.endStructure(descriptor)
        }

        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
    }
}
