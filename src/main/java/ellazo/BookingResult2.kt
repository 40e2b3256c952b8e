/*
 * Defines a booking result holding an optional Bog, an optional FareCommon, two optional strings
 * and an integer error code, together with a hand-written kotlinx.serialization serializer for it.
 * The companion's serializer() returns the single BookingResult2Serializer object, whose
 * descriptor fixes five element names at indices 0 to 4. Encoding and decoding address elements
 * only through these indices. The descriptor, the serialize branches, the deserialize cases and
 * childSerializers must therefore list the elements in the same order.
 */
package ellazo

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.KSerializer

/**
 * Every property has a default of null or 0, so a decoded payload may omit any element.
 */
@Serializable2
internal class BookingResult2(
    val bog: Bog? = null,
    val common: FareCommon? = null,
    val fv: String? = null,
    val errCode: Int = 0,
    val errMsg: String? = null
) {
    companion object {
        fun serializer(): KSerializer<BookingResult2> {
            return BookingResult2Serializer
        }
    }

    internal object BookingResult2Serializer : GeneratedSerializer<BookingResult2> {
        /**
         * All five elements are registered as optional, which lets the decoder accept input that
         * lacks any of them. For BOG and FV the serial names differ in case from the property
         * names.
         */
        override val descriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIBookingResult", this, 5).apply {
            addElement("BOG", true)
            addElement("common", true)
            addElement("FV", true)
            addElement("errCode", true)
            addElement("errMsg", true)
        }
        override fun serialize(encoder: Encoder, value: BookingResult2) {
            val structEnc: CompositeEncoder = encoder.beginStructure(descriptor)
            // Each element is written only when the format asks for defaults or the value differs
            // from its default. A result with no Bog, no common, no FV, errCode 0 and no message
            // therefore encodes as an empty structure.
            if (structEnc.shouldEncodeElementDefault(descriptor, 0) || value.bog != null) {
                structEnc.encodeNullableSerializableElement(descriptor, 0, Bog.serializer(), value.bog)
            }
            if (structEnc.shouldEncodeElementDefault(descriptor, 1) || value.common != null) {
                structEnc.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    FareCommon.serializer(),
                    value.common
                )
            }
            if (structEnc.shouldEncodeElementDefault(descriptor, 2) || value.fv != null) {
                structEnc.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.fv)
            }
            // The Int element uses a primitive encode call, so its default is zero rather than
            // null.
            if (structEnc.shouldEncodeElementDefault(descriptor, 3) || value.errCode != 0) {
                structEnc.encodeIntElement(descriptor, 3, value.errCode)
            }
            if (structEnc.shouldEncodeElementDefault(descriptor, 4) || value.errMsg != null) {
                structEnc.encodeNullableSerializableElement(
                    descriptor,
                    4,
                    StringSerializer,
                    value.errMsg
                )
            }
            structEnc.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): BookingResult2 {
            val dec: CompositeDecoder = decoder.beginStructure(descriptor)
            dec.decodeSequentially()
            var bitMask0 = 0
            var local0: Bog? = null
            var local1: FareCommon? = null
            var local2: String? = null
            var local3 = 0
            var local4: String? = null
            // Elements may arrive in any order, and each case stores its value into the local slot
            // for that index. For nullable elements the slot's earlier value is passed as the old
            // value when an element repeats. An index outside 0..4 throws UnknownFieldException.
            loop@ while (true) {
                when (val index: Int = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        local0 = dec.decodeNullableSerializableElement(descriptor, 0, Bog.serializer(), local0)
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        local1 = dec.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            FareCommon.serializer(),
                            local1
                        )
                        bitMask0 = bitMask0 or 0b10
                    }
                    2 -> {
                        local2 = dec.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            StringSerializer,
                            local2
                        )
                        bitMask0 = bitMask0 or 0b100
                    }
                    3 -> {
                        local3 = dec.decodeIntElement(descriptor, 3)
                        bitMask0 = bitMask0 or 0b1000
                    }
                    4 -> {
                        local4 = dec.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            StringSerializer,
                            local4
                        )
                        bitMask0 = bitMask0 or 0b10000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            dec.endStructure(descriptor)
            // Slots that were never read keep their initial null or 0. Input holding only errCode
            // 5 and errMsg "x" decodes to BookingResult2(null, null, null, 5, "x").
            return BookingResult2(local0, local1, local2, local3, local4)
        }

        /**
         * Returns the element serializers in descriptor index order; errCode is the only one that
         * is not wrapped as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                nullable(Bog.serializer()),
                nullable(FareCommon.serializer()),
                nullable(StringSerializer),
                IntSerializer,
                nullable(StringSerializer)
            )
        }
    }
}
