/*
 * Models a request to delete a subscription channel for a user. Both channelId and userId are
 * required, and a hand-written kotlinx.serialization serializer encodes and decodes them. Decoding
 * collects each field and sets one mask bit per field, then calls the seen-mask constructor. That
 * constructor throws unless both bits are present and passes the mask to HciServiceRequest.
 * Encoding always writes both strings, in descriptor order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = SubscrChannelDeleteRequest.SubscrChannelDeleteRequestSerializer::class)
class SubscrChannelDeleteRequest : HciServiceRequest {
    val channelId: String
    val userId: String

    constructor(seen: Int, channelId: String?, userId: String?) : super(seen) {
        // Mask 3 requires bit 1 (channelId) and bit 2 (userId). For example, seen 1 means userId
        // was missing, and the constructor throws.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, SubscrChannelDeleteRequestSerializer.descriptor)
        }
        // The mask check above ensures that both values were decoded, so these assertions hold on
        // this path.
        this.channelId = channelId!!
        this.userId = userId!!
    }

    /**
     * Used by callers that build a request directly; no mask check applies.
     */
    constructor(channelId: String, userId: String) : super() {
        this.channelId = channelId
        this.userId = userId
    }

    object SubscrChannelDeleteRequestSerializer : GeneratedSerializer<SubscrChannelDeleteRequest> {
        override val descriptor: SerialDescriptor

        init {
            val serialDesc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelDelete", this, 2)
            // The false flag marks the element as required, in line with the mask check in the
            // constructor.
            serialDesc.addElement("channelId", false)
            serialDesc.addElement("userId", false)
            descriptor = serialDesc
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                StringSerializer,
                StringSerializer,
            )
        }

        override fun deserialize(decoder: Decoder): SubscrChannelDeleteRequest {
            val myDesc = descriptor
            val readNext = decoder.beginStructure(myDesc)
            readNext.decodeSequentially()
            var userId: String? = null
            // The loop runs while noMoreInput is true; index -1 sets it to false.
            var noMoreInput = true
            var channelId: String? = null
            var bitMask = 0
            while (noMoreInput) {
                val elementIndex = readNext.decodeElementIndex(myDesc)
                when (elementIndex) {
                    0 -> {
                        channelId = readNext.decodeStringElement(myDesc, 0)
                        // Each decoded field ORs in its own bit, so reading a field twice leaves
                        // the mask unchanged and keeps the last value.
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        userId = readNext.decodeStringElement(myDesc, 1)
                        bitMask = bitMask or 2
                    }
                    -1 -> noMoreInput = false
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            readNext.endStructure(myDesc)
            // The mask travels with the values so that the constructor can report which required
            // field was missing.
            return SubscrChannelDeleteRequest(bitMask, channelId, userId)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        override fun serialize(encoder: Encoder, value: SubscrChannelDeleteRequest) {
            val myDesc = descriptor
            val saver = encoder.beginStructure(myDesc)
            // Both fields are always written, with no default skipping, because neither is
            // optional.
            saver.encodeStringElement(myDesc, 0, value.channelId)
            saver.encodeStringElement(myDesc, 1, value.userId)
            saver.endStructure(myDesc)
        }
    }

    companion object {
    }
}
