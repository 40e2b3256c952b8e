/*
 * Defines a chat message and the custom kotlinx.serialization serializer that its annotation
 * selects. The serializer's descriptor fixes nine elements at indices 0 to 8. childSerializers,
 * deserialize and serialize all address fields by those indices, so reordering one means
 * reordering all of them. Decoding accepts elements in any order, marks each one in a bitmask and
 * rejects input that lacks any of the four required strings. Encoding writes those four
 * unconditionally and leaves out optional fields that hold their default, unless the format forces
 * defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only date, text, time and uId lack defaults, so a decoded message missing any of them is
 * rejected. The other five fields take the defaults declared here.
 */
@kotlinx.serialization.Serializable(with = ChatMessage.ChatMessageSerializer::class)
class ChatMessage(
        /**
         * Datum.
         */
        val date: String,

        /**
         * Nachricht.
         */
        val text: String,

        /**
         * Zeitpunkt.
         */
        val time: String,

        /**
         * ID des Nutzers.
         */
        val uId: String,

        /**
         * User-Position.
         */
        val uPos: HciLocationFloorInfo? = null,

        val jid: String? = null,

        val lid: String? = null,

        /**
         * Rolle des Empfängers.
         */
        val rcvRole: HCIUserRole = HCIUserRole.U,

        /**
         * ID des Empfängers.
         */
        val rcvUId: String? = null
) {
    object ChatMessageSerializer : GeneratedSerializer<ChatMessage> {
        override val descriptor: SerialDescriptor =
                object: PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIChatMessage", this, 9) {
                    init {
                        addElement("date", false)
                        addElement("text", false)
                        addElement("time", false)
                        addElement("uId", false)
                        addElement("uPos", true)
                        addElement("jid", true)
                        addElement("lid", true)
                        addElement("rcvRole", true)
                        addElement("rcvUId", true)
                    }
                }
        /**
         * Returns one serializer per element in descriptor order, wrapping the nullable properties
         * with .nullable. Slot 7 comes from the companion array, and its !! depends on that slot
         * being filled.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers: Array<KSerializer<*>?> = ChatMessage.childSerializers
            return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(),
                    HciLocationFloorInfo.serializer().nullable, String.serializer().nullable,
                    String.serializer().nullable, serializers[7]!!, String.serializer().nullable)
        }
        /**
         * Reads elements one at a time until the decoder signals the end, keeping each in a local.
         * It then checks the required bits and builds the message.
         */
        override fun deserialize(decoder: Decoder): ChatMessage {
            var desc: SerialDescriptor = descriptor
            var input: CompositeDecoder = decoder.beginStructure(desc)
            var serializers: Array<KSerializer<*>?> = ChatMessage.childSerializers
            var decoding: Boolean = true
            // Element i sets bit 2^i: date sets 1, uId sets 8 and rcvUId sets 256. A message
            // carrying all nine elements ends with seen = 511.
            var seen: Int = 0
            var lid: Any? = null
            var rcvUId: Any? = null
            var uPos: Any? = null
            var index: Int = 0
            var jid: Any? = null
            var rcvRole: Any? = null
            var date: String? = null
            var text: String? = null
            var time: String? = null
            var uId: String? = null
            input.decodeSequentially()
            while (decoding) {
                // Indices arrive in whatever order the input holds them. -1 marks the end of the
                // structure, and any other index outside 0..8 falls to the else branch.
                index = input.decodeElementIndex(desc)
                when (index) {
                    -1 -> decoding = false
                    0 -> {
                        date = input.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        text = input.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        time = input.decodeStringElement(desc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        uId = input.decodeStringElement(desc, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        // Optional elements pass their current value as previousValue, so a
                        // repeated key reaches the element decoder along with the earlier result.
                        // The required strings simply keep the last value read.
                        uPos = input.decodeNullableSerializableElement(desc, 4, HciLocationFloorInfo.serializer(), uPos)
                        seen = seen or 16
                    }
                    5 -> {
                        jid = input.decodeNullableSerializableElement(desc, 5, String.serializer(), jid)
                        seen = seen or 32
                    }
                    6 -> {
                        lid = input.decodeNullableSerializableElement(desc, 6, String.serializer(), lid)
                        seen = seen or 64
                    }
                    7 -> {
                        rcvRole = input.decodeSerializableElement(desc, 7, serializers[7]!!, rcvRole)
                        seen = seen or 128
                    }
                    8 -> {
                        rcvUId = input.decodeNullableSerializableElement(desc, 8, String.serializer(), rcvUId)
                        seen = seen or 256
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(desc)
            // date, text, time and uId are required
            if (15 != (seen and 15)) {
                // Example: input with only date and text gives seen = 3. 3 and 15 is 3, not 15, so
                // this throws and reports time and uId as missing.
                throwMissingFieldException(seen, 15, desc)
            }
            // Past the mask check, the four required locals are non-null. An unread rcvRole is
            // still null here and becomes HCIUserRole.U, the same default the constructor
            // declares.
            return ChatMessage(date as String, text as String, time as String, uId as String,
                    uPos as HciLocationFloorInfo?, jid as String?, lid as String?, rcvRole as HCIUserRole?
                    ?: HCIUserRole.U, rcvUId as String?)
        }
        /**
         * Writes elements in index order, with the four required strings written unconditionally.
         */
        override fun serialize(encoder: Encoder, value: ChatMessage) {
            var desc: SerialDescriptor = descriptor
            var output: CompositeEncoder = encoder.beginStructure(desc)
            output.encodeStringElement(desc, 0, value.date)
            output.encodeStringElement(desc, 1, value.text)
            output.encodeStringElement(desc, 2, value.time)
            output.encodeStringElement(desc, 3, value.uId)
            // Each optional element is written only when the format forces defaults or the value
            // differs from its default. Example: a null uPos emits no uPos element, and decoding
            // yields null again because uPos starts as null in deserialize.
            var alwaysUPos: Boolean = output.shouldEncodeElementDefault(desc, 4)
            var uPos: HciLocationFloorInfo? = value.uPos
            if (alwaysUPos || uPos != null) {
                output.encodeNullableSerializableElement(desc, 4, HciLocationFloorInfo.serializer(), uPos)
            }
            var alwaysJid: Boolean = output.shouldEncodeElementDefault(desc, 5)
            var jid: String? = value.jid
            if (alwaysJid || jid != null) {
                output.encodeNullableSerializableElement(desc, 5, String.serializer(), jid)
            }
            var alwaysLid: Boolean = output.shouldEncodeElementDefault(desc, 6)
            var lid: String? = value.lid
            if (alwaysLid || lid != null) {
                output.encodeNullableSerializableElement(desc, 6, String.serializer(), lid)
            }
            var alwaysRcvRole: Boolean = output.shouldEncodeElementDefault(desc, 7)
            var rcvRole: HCIUserRole = value.rcvRole
            // rcvRole's default is a value rather than null, so it is compared against
            // HCIUserRole.U. A U role is left out unless defaults are forced, and it comes back as
            // U on decoding.
            if (alwaysRcvRole || rcvRole != HCIUserRole.U) {
                output.encodeSerializableElement(desc, 7, ChatMessage.childSerializers[7] as KSerializer<HCIUserRole>, rcvRole)
            }
            var alwaysRcvUId: Boolean = output.shouldEncodeElementDefault(desc, 8)
            var rcvUId: String? = value.rcvUId
            if (alwaysRcvUId || rcvUId != null) {
                output.encodeNullableSerializableElement(desc, 8, String.serializer(), rcvUId)
            }
            output.endStructure(desc)
        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    /**
     * Slots line up with descriptor indices, and only slot 7 is filled. childSerializers(),
     * deserialize and serialize all read that slot for rcvRole.
     */
    companion object {
        /**
         * Element-Serializer, nur für rcvRole gesetzt.
         */
        val childSerializers: Array<KSerializer<*>?> =
                arrayOf(null, null, null, null, null, null, null, HCIUserRole.serializer(), null)

        // ChatMessage.serializer() is the plugin's, for the serializer named in the annotation
    }
}
