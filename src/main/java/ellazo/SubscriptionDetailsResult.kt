/*
 * Models a subscription-details service reply made of a required HciResult, an optional ItemHolder
 * and a list of technical message strings, and serializes it with a hand-written serializer
 * reached through the companion's serializer(). The descriptor's three element indices drive
 * childSerializers, deserialize and serialize alike, and the list serializer is built once in
 * typeSerializers and reused by all three. On decoding only result is required; details falls back
 * to null and techMsgL to an empty list when absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder

class SubscriptionDetailsResult(
        val result: HciResult,
        val details: ItemHolder? = null,
        val techMsgL: List<String> = listOf()
) : HciResultBase() {

    companion object {
        fun serializer(): kotlinx.serialization.KSerializer<SubscriptionDetailsResult> {
            return Serializer
        }
    }

    object Serializer : GeneratedSerializer<SubscriptionDetailsResult> {
        /**
         * Slot 2 holds the only serializer that has to be constructed; slots 0 and 1 stay null
         * because those elements use their types' own serializer() calls. The casts and !! on slot
         * 2 rely on this layout.
         */
        private val typeSerializers = arrayOf<KSerializer<*>?>(
                null,
                null,
                ListSerializer(String.serializer())
        )
        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_SubscrDetails", this, 3).apply {
            addElement("result", false)
            addElement("details", true)
            addElement("techMsgL", true)
        }

        override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
            // Details is wrapped as nullable so that an explicit null decodes, and the list
            // serializer comes from the shared array.
            return arrayOf(HciResult.serializer(), ItemHolder.serializer().nullable, typeSerializers[2]!!)
        }

        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SubscriptionDetailsResult {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            val typeParams = typeSerializers
            input.decodeSequentially()
            var result = null as HciResult?
            var details = null as ItemHolder?
            var techMsgL = null as List<String>?
            // bit mask of the elements that were present in the input
            var seen = 0
            var b = true
            while (b) {
                // Bits are result 1, details 2, techMsgL 4; an index outside 0 to 2 throws
                // UnknownFieldException.
                when (val i = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> b = false
                    0 -> {
                        result = input.decodeSerializableElement(descriptor, 0, HciResult.serializer(), result)
                        seen = seen or 1
                    }
                    1 -> {
                        details = input.decodeNullableSerializableElement(descriptor, 1, ItemHolder.serializer(), details)
                        seen = seen or 2
                    }
                    2 -> {
                        techMsgL = input.decodeSerializableElement(descriptor, 2, typeParams[2] as KSerializer<List<String>>, techMsgL)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            input.endStructure(descriptor)
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            // techMsgL!! runs only when bit 4 is set: seen 1 (result only) yields an empty list,
            // while seen 5 uses the decoded list.
            return SubscriptionDetailsResult(result!!, details, if ((seen and 4) == 0) listOf() else techMsgL!!)
        }

        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: SubscriptionDetailsResult) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            output.encodeSerializableElement(descriptor, 0, HciResult.serializer(), value.result)
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.details != null) {
                output.encodeNullableSerializableElement(descriptor, 1, ItemHolder.serializer(), value.details)
            }
            // The list is compared by content against an empty list, so an empty techMsgL is
            // skipped unless defaults are requested, which mirrors the decode fallback.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.techMsgL != listOf<kotlin.String>()) {
                output.encodeSerializableElement(descriptor, 2, typeSerializers[2] as KSerializer<List<String>>, value.techMsgL)
            }
            output.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
            return arrayOf()
        }
    }


}
