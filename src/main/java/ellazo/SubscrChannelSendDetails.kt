/*
 * Serializes and deserializes a service result that holds a send result and a list of technical
 * messages, following the kotlinx.serialization generated-serializer contract. The serializer
 * object describes two elements, writes them in index order, and reads them back in whatever order
 * the decoder reports. It tracks which elements arrived in a bit mask. Both directions share the
 * companion's childSerializers array for the list element. Slot 0 of that array is null because
 * the result uses ChannelSendResult's own serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Wire name is "de.talnolor.hci.model.HCIServiceResult_SubscrChannelSendDetails"; "result" is
 * required and "techMsgL" defaults to an empty list when absent.
 */
@Serializable(with = SubscrChannelSendDetails.SubscrChannelSendDetailsSerializer::class)
internal class SubscrChannelSendDetails(val result: ChannelSendResult, val techMsgL: List<String> = emptyList()) : HciResultBase() {
    object SubscrChannelSendDetailsSerializer : GeneratedSerializer<SubscrChannelSendDetails> {
        /**
         * The descriptor is built lazily because it references this object, so it is created only
         * on first use. Index 0 is result and index 1 is techMsgL.
         */
        override val descriptor: SerialDescriptor by lazy {
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_SubscrChannelSendDetails", this, 2).apply {
                addElement("result", isOptional = false)
                addElement("techMsgL", isOptional = true)
            }
        }

        /**
         * The order must match the descriptor indices: result first, then the string list.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ChannelSendResult.serializer(),
            SubscrChannelSendDetails.childSerializers[1]!!
        )

        override fun serialize(encoder: Encoder, value: SubscrChannelSendDetails) {
            val desc = this.descriptor
            val output = encoder.beginStructure(desc)
            output.encodeSerializableElement(desc, 0, ChannelSendResult.serializer(), value.result)
            val techMsgL = value.techMsgL
            // techMsgL is written when the format asks for defaults or when the list is not empty,
            // so an empty list is normally left out.
            if (output.shouldEncodeElementDefault(desc, 1) || techMsgL != emptyList<String>()) {
                val serializers: Array<KSerializer<Any>?> = SubscrChannelSendDetails.childSerializers
                output.encodeSerializableElement(desc, 1, serializers[1]!!, techMsgL)
            }
            output.endStructure(desc)
        }

        override fun deserialize(decoder: Decoder): SubscrChannelSendDetails {
            val desc = this.descriptor
            val input = decoder.beginStructure(desc)
            val serializers: Array<KSerializer<Any>?> = SubscrChannelSendDetails.childSerializers
            input.decodeSequentially()
            var resultValue: Any? = null
            var techMsgLValue: Any? = null
            // reading stays 1 until decodeElementIndex returns -1, which ends decoding. seenMask
            // sets bit 1 for result and bit 2 for techMsgL; for example, reading only result gives
            // 1.
            var reading = 1
            var seenMask = 0
            while (reading != 0) {
                val index = input.decodeElementIndex(desc)
                if (index != -1) {
                    if (index != 0) {
                        // Any index other than 0 or 1 stops decoding with an
                        // UnknownFieldException.
                        if (index != 1) return throw UnknownFieldException(index)
                        techMsgLValue = input.decodeSerializableElement(desc, 1, serializers[1]!!, techMsgLValue)
                        seenMask = seenMask or 2
                    } else {
                        resultValue = input.decodeSerializableElement(desc, 0, ChannelSendResult.serializer(), resultValue)
                        seenMask = seenMask or 1
                    }
                } else {
                    reading = 0
                }
            }
            input.endStructure(desc)
            // If bit 1 is not set, the required result is missing and decoding fails with a
            // missing-field error.
            if (seenMask and 1 == 0) throwMissingFieldException(seenMask, 1, this.descriptor)
            // An absent techMsgL becomes an empty list, matching the constructor default.
            var techMsgL = if (seenMask and 2 == 0) emptyList<String>() else techMsgLValue as List<String>
            return SubscrChannelSendDetails(resultValue as ChannelSendResult, techMsgL)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    companion object {
        val childSerializers: Array<KSerializer<Any>?> = arrayOf(
            null,
            ListSerializer(String.serializer()) as KSerializer<Any>
        )

    }
}
