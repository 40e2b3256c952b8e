/*
 * Holds the check-in journey store result of an HCI service call, whose only content is a list of
 * technical message strings, together with its kotlinx.serialization serializer. Decoding reads
 * element indices from the decoder and records each one it reads in a bitmask. It then passes the
 * mask and the value to the seen constructor, which turns an absent techMsgL into an empty list.
 * Encoding writes techMsgL only when the list is non-empty or the format asks for defaults. The
 * companion's serializers array supplies the list serializer for both directions.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = CheckInJourneyStoreResult.CheckInJourneyStoreSerializer::class)
class CheckInJourneyStoreResult : HciResultBase {
    /**
     * Never null: both constructors substitute an empty list when techMsgL is missing.
     */
    val techMessages: List<String>

    // Used by the serializer; bit 0 of seen tells whether techMsgL was present.
    constructor(seen: Int, techMessages: List<String>?) : super(seen) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, CheckInJourneyStoreSerializer.descriptor)
        }
        // Example: seen = 0 (no techMsgL in the input) yields an empty list; seen = 1 keeps the
        // decoded list.
        this.techMessages = if ((seen and 0x1) == 0) emptyList() else techMessages!!
    }

    constructor() : super() {
        techMessages = emptyList()
    }

    object CheckInJourneyStoreSerializer : GeneratedSerializer<CheckInJourneyStoreResult> {

        override val descriptor: SerialDescriptor =

            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_CheckInJourneyStore", this, 1).apply {
                // Optional, so input without techMsgL decodes without error; its index 0 must
                // match serializers[0] and bit 0x1 in deserialize.
                addElement("techMsgL", true)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(serializers[0])
        }

        override fun deserialize(decoder: Decoder): CheckInJourneyStoreResult {
            val descriptor = this.descriptor
            val cursor = decoder.beginStructure(descriptor)

            cursor.decodeSequentially()
            var index: Int
            var done = false
            var updateIndex1 = 0
            var t0: Any? = null

            while (!done) {
                // -1 ends the loop; any index other than 0 throws UnknownFieldException.
                index = cursor.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> done = true
                    0 -> {
                        t0 = cursor.decodeSerializableElement(descriptor, 0, serializers[0], t0)
                        updateIndex1 = updateIndex1 or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            cursor.endStructure(descriptor)

            @Suppress("UNCHECKED_CAST")
            return CheckInJourneyStoreResult(updateIndex1, t0 as List<String>?)
        }

        override fun serialize(encoder: Encoder, value: CheckInJourneyStoreResult) {

            val descriptor = this.descriptor
            val apiObj = encoder.beginStructure(descriptor)

            // The empty list is the default, so it is left out unless the format requests
            // defaults; decoding then restores an empty list, which gives the same content back.
            if (apiObj.shouldEncodeElementDefault(descriptor, 0) || value.techMessages != emptyList<String>()) {
                apiObj.encodeSerializableElement(descriptor, 0, serializers[0], value.techMessages)
            }

            apiObj.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<Any?>> = arrayOf(
            ListSerializer(StringSerializer) as KSerializer<Any?>,
        )



    }
}
