/*
 * Models a service result that carries an optional list of technical message strings, and provides
 * a kotlinx.serialization serializer for it. Decoding reads element 0 (techMsgL) into a local and
 * records its presence as bit 1 of a mask. It then hands the mask and the value to the seen-mask
 * constructor, which also passes the mask on to HciResultBase. Encoding writes the list only when
 * it is non-empty or when the format asks for defaults. Both directions take the list serializer
 * from the shared SERIALIZERS array.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = CheckInLocationStoreResult.CheckInLocationStoreResultSerializer::class)
class CheckInLocationStoreResult : HciResultBase {
    val techMessages: List<String>

    /**
     * Used by deserialize; seen is the presence mask built there, with bit 1 set when techMsgL was
     * read.
     */
    constructor(seen: Int, techMessages: List<String>?) : super(seen) {
        // The required mask is 0 because the only element is optional, so no combination of bits
        // makes this throw.
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, CheckInLocationStoreResultSerializer.descriptor)
        }
        // An absent techMsgL becomes an empty list; when the bit is set, the decoded value is
        // asserted non-null.
        this.techMessages = if ((seen and 1) == 0) emptyList() else techMessages!!
    }

    constructor() : super() {
        techMessages = emptyList()
    }

    object CheckInLocationStoreResultSerializer : GeneratedSerializer<CheckInLocationStoreResult> {
        override val descriptor: SerialDescriptor

        init {
            val serialDesc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_CheckInLocationStore", this, 1)
            // The true flag marks techMsgL as optional, which matches the empty-list default in
            // the constructor.
            serialDesc.addElement("techMsgL", true)
            descriptor = serialDesc
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Reuses the companion's list serializer, so child serializers, decoding and encoding
            // all agree on the element type.
            return arrayOf<KSerializer<*>>(CheckInLocationStoreResult.SERIALIZERS[0])
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): CheckInLocationStoreResult {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            val serializers = CheckInLocationStoreResult.SERIALIZERS
            input.decodeSequentially()
            var loop = true
            var techMessages: Any? = null
            var bitMask = 0
            while (loop) {
                // Index -1 signals the end of the structure and stops the loop.
                val index = input.decodeElementIndex(desc)
                if (-1 == index) {
                    loop = false
                } else if (index == 0) {
                    // The value decoded earlier is passed back as the previous value, and the bit
                    // is set again on each read.
                    techMessages = input.decodeSerializableElement(desc, 0, serializers[0], techMessages)
                    bitMask = bitMask or 1
                } else {
                    // Any index other than 0 is rejected, because the descriptor declares a single
                    // element.
                    throw UnknownFieldException(index)
                }
            }
            input.endStructure(desc)
            // The mask is passed with the value so that the constructor can tell "absent" apart
            // from "present".
            return CheckInLocationStoreResult(bitMask, techMessages as List<String>?)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        override fun serialize(encoder: Encoder, value: CheckInLocationStoreResult) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // An empty list is left out unless the encoder asks for defaults; for example, [] is
            // omitted and ["x"] is written.
            if (output.shouldEncodeElementDefault(desc, 0) || value.techMessages != emptyList<String>()) {
                output.encodeSerializableElement(
                    desc,
                    0,
                    CheckInLocationStoreResult.SERIALIZERS[0],
                    value.techMessages
                )
            }
            output.endStructure(desc)
        }
    }

    /**
     * Element serializers are indexed by descriptor position; index 0 is an ArrayList of String.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val SERIALIZERS: Array<KSerializer<Any?>> =
            arrayOf(ArrayListSerializer(StringSerializer) as KSerializer<Any?>)

    }
}
