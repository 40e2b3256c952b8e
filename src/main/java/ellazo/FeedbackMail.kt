/*
 * Serializes a feedback-mail service result with kotlinx.serialization through a hand-written
 * GeneratedSerializer that has one optional element, techMsgL, a list of strings. Encoding writes
 * the list only when it is non-empty or the format asks for defaults. Decoding records which
 * elements arrived in a seen bitmask and hands it to a constructor, which fills an absent list
 * with an empty one. The shared techMsgSerializers array supplies the list serializer to encoding,
 * decoding and childSerializers alike.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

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

@Serializable(with = FeedbackMail.FeedbackMailSerializer::class)
class FeedbackMail : HciResultBase {
    companion object {

        /**
         * Index 0 matches descriptor element 0; the cast to KSerializer<Any> lets one array serve
         * both the encode and the decode calls.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val techMsgSerializers: Array<KSerializer<Any>> = arrayOf(
                ListSerializer(String.serializer()) as KSerializer<Any>
        )
    }

    object FeedbackMailSerializer : GeneratedSerializer<FeedbackMail> {
        override val descriptor: SerialDescriptor = run {
            val desc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_FeedbackMail", this, 1)
            desc.addElement("techMsgL", true)
            desc
        }
        override fun serialize(encoder: Encoder, value: FeedbackMail) {
            val desc = descriptor
            val composite = encoder.beginStructure(desc)
            composite.run {
                // An empty list equals the constructor default, so it is left out unless the
                // format encodes defaults.
                if (shouldEncodeElementDefault(desc, 0) || value.techMessages != emptyList<String>()) {
                    encodeSerializableElement(desc, 0, techMsgSerializers[0], value.techMessages)
                }
            }
            composite.endStructure(desc)
        }

        override fun deserialize(decoder: Decoder): FeedbackMail {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            composite.decodeSequentially()
            run {
                var seen = 0
                var techMsgList: Any? = null
                var reading = true
                while (reading) {
                    // -1 marks the end of the structure; the loop accepts elements in whatever
                    // order the decoder reports them.
                    when (val index = composite.decodeElementIndex(desc)) {
                        -1 -> reading = false
                        0 -> {
                            // Passing the earlier value lets a repeated techMsgL be merged or
                            // replaced as the list serializer decides; bit 1 records that the
                            // element was present.
                            techMsgList = composite.decodeSerializableElement(desc, 0, techMsgSerializers[0], techMsgList)
                            seen = seen or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                composite.endStructure(desc)
                @Suppress("UNCHECKED_CAST")
                return FeedbackMail(seen, techMsgList as List<String>?)
            }
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            techMsgSerializers[0]
        )
    }
    @JvmField val techMessages: List<String>
    constructor() : super() {
        techMessages = emptyList<String>()
    }
    constructor(seen: Int, techMsgL: List<String>?) : super(seen) {
        if (seen and 0 != 0) {
            throwMissingFieldException(seen, 0, FeedbackMailSerializer.descriptor)
        }
        // Example: input without techMsgL gives seen 0 and an empty list. Input with it gives seen
        // 1 and the decoded list, which the non-nullable list serializer produced, so the !! gets
        // a value on that path.
        if (seen and 1 == 0) {
            techMessages = emptyList<String>()
        } else {
            techMessages = techMsgL!!
        }
    }
}
