/*
 * Holds a single optional comfortLevel string and serializes it with an explicit
 * kotlinx.serialization serializer. deserialize records in a bit mask whether the element appeared
 * and passes that mask to the secondary constructor, which falls back to null when bit 0 is clear.
 * serialize writes the element only when it is non-null or the encoder asks for defaults, so a
 * round trip of a null value omits it and decodes it back as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.data

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import ellazo.StringSerializer
import ellazo.UnknownFieldException
import kotlinx.serialization.builtins.nullable

/**
 * The serializer uses the serial name "de.talnolor.data.TariffFareProperties", and toString prints
 * the same name.
 */
@Serializable(with = TicketNote.TariffFarePropertiesSerializer::class)
data class TicketNote(val comfortLevel: String? = null)
{
    /**
     * Used by deserialize: with seen1 = 1 the decoded comfortLevel is kept, and with 0 it becomes
     * null, the same as the primary constructor's default.
     */
    constructor(seen1: Int, comfortLevel: String?) : this(if (seen1 and 1 == 0) null else comfortLevel) {
        if (seen1 and 0 != 0) { throwMissingFieldException(seen1, 0, TariffFarePropertiesSerializer.descriptor) }
    }

    object TariffFarePropertiesSerializer : GeneratedSerializer<TicketNote>{
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.TariffFareProperties", TariffFarePropertiesSerializer, 1).apply {
            addElement("comfortLevel", true)
        }
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer.nullable)
        /**
         * Loops until decodeElementIndex returns -1. Index 0 is comfortLevel, and any other index
         * throws UnknownFieldException.
         */
        override fun deserialize(decoder: Decoder): TicketNote {
            var bitMask0 = 0
            var comfortLevel: Any? = null
            var flag = true
            var index = 0
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()


            while (flag) {

                index = input.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> flag = false
                    0 -> {comfortLevel = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, comfortLevel)
                        bitMask0 = bitMask0 or 1}

                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(descriptor)

            return TicketNote(bitMask0, comfortLevel as String?)
        }
        override fun serialize(encoder: Encoder, value: TicketNote) {
            val output = encoder.beginStructure(descriptor)


            // Omitting a null comfortLevel loses nothing, because a missing element decodes to
            // null.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.comfortLevel != null){

                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.comfortLevel)

            }
            output.endStructure(descriptor)

        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

    companion object {
    }

    override fun toString(): String {
        return "TariffFareProperties(comfortLevel=$comfortLevel)"
    }
}
