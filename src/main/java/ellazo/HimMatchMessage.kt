/*
 * Message match model with a hand-written serializer for the hid, cDays, vDays and msgSrc fields.
 * The decoder loop sets a bit in seen for each element it reads (hid 1, cDays 2, vDays 4, msgSrc
 * 8), and the constructor uses those bits to require hid and to null out absent optional fields.
 * The encoder always writes hid and writes the others only when they are non-null or the format
 * asks for defaults. Element indexes stay the same across the descriptor, childSerializers,
 * serialize and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable(with = HimMatchMessage.Serializer::class)
class HimMatchMessage(
    seen: Int,
    hid: String?,
    cDays: HciServiceDays?,
    vDays: HciServiceDays?,
    msgSrc: String?
) {

    /**
     * Required on the wire and never null once constructed.
     */
    @SerialName("hid")
    val hid: String

    @SerialName("cDays")
    val cDays: HciServiceDays?

    @SerialName("vDays")
    val vDays: HciServiceDays?

    @SerialName("msgSrc")
    val msgSrc: String?

    init {
        // "hid" is required, the other fields default to null
        if (1 != (seen and 1)) {
            // For example, seen = 14 (everything but hid) gives 14 and 1 = 0, so this throws.
            throwMissingFieldException(seen, 1, Serializer.descriptor)
        }
        // Bit 1 is set only after decodeStringElement, which returns a non-null String.
        this.hid = hid!!
        // A cleared bit (2, 4 or 8) gives null whatever argument was passed.
        this.cDays = if ((seen and 2) == 0) null else cDays
        this.vDays = if ((seen and 4) == 0) null else vDays
        this.msgSrc = if ((seen and 8) == 0) null else msgSrc
    }

    object Serializer : GeneratedSerializer<HimMatchMessage> {

        /**
         * The index order matches the descriptor: hid is non-null and the other three are wrapped
         * as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {

            return listOf<KSerializer<*>>(
                StringSerializer,
                HciServiceDays.serializer().nullable,
                HciServiceDays.serializer().nullable,
                StringSerializer.nullable

            ).toTypedArray()
        }

        /**
         * Four elements, of which only hid, with false, is required.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIHimMatchHimMessage",
                HimMatchMessage.Serializer,
                4
            ).apply {
                addElement("hid", false)
                addElement("cDays", true)
                addElement("vDays", true)
                addElement("msgSrc", true)
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

        override fun serialize(encoder: Encoder, value: HimMatchMessage) {
            val output = encoder.beginStructure(descriptor)

            // Always written, since index 0 is required.
            output.encodeStringElement(descriptor, 0, value.hid)

            // Under a format that does not encode defaults, a message holding only hid writes just
            // the hid element.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.cDays != null) {
                output.encodeNullableSerializableElement(descriptor, 1, HciServiceDays.serializer(), value.cDays)
            }

            if (output.shouldEncodeElementDefault(descriptor, 2) || value.vDays != null) {
                output.encodeNullableSerializableElement(descriptor, 2, HciServiceDays.serializer(), value.vDays)
            }

            if (output.shouldEncodeElementDefault(descriptor, 3) || value.msgSrc != null) {
                // StringSerializer is passed non-null; the nullable-element call writes the null
                // case.
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.msgSrc)
            }
            output.endStructure(descriptor)

        }

        /**
         * Collects elements in whatever order the input gives, then leaves validation and defaults
         * to the constructor.
         */
        override fun deserialize(decoder: Decoder): HimMatchMessage {

            val input = decoder.beginStructure(descriptor)
            val descriptor = descriptor
            input.decodeSequentially()
            var loop = true

            var seen = 0
            var hid: String? = null
            var cDays: Any? = null
            var vDays: Any? = null
            var msgSrc: Any? = null

            // -1 ends the loop and any index outside 0 to 3 throws UnknownFieldException.
            while (loop) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        hid = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The previous value is passed back, so a repeated cDays reaches the
                        // decoder together with what was already read.
                        cDays = input.decodeNullableSerializableElement(descriptor, 1, HciServiceDays.serializer(), cDays)
                        seen = seen or 2
                    }
                    2 -> {
                        vDays = input.decodeNullableSerializableElement(descriptor, 2, HciServiceDays.serializer(), vDays)
                        seen = seen or 4
                    }
                    3 -> {
                        msgSrc = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, msgSrc)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            input.endStructure(descriptor)
            // Casts the held values back; seen lets the constructor reject a missing hid.
            return HimMatchMessage(
                seen,
                hid,
                cDays as HciServiceDays?,
                vDays as HciServiceDays?,
                msgSrc as String?
            )
        }
    }

    // HimMatchMessage.serializer() is the plugin's, for the serializer named in the annotation

}
