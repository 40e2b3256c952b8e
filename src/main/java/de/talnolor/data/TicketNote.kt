package de.talnolor.data

import ellazo.Decoder
import ellazo.EmptySerializers
import ellazo.Encoder
import ellazo.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import ellazo.Serializable2
import ellazo.StringSerializer
import ellazo.UnknownFieldException
import ellazo.nullable
import ellazo.throwMissingFields

/**
 * The serializer uses the serial name "de.talnolor.data.TariffFareProperties", and toString prints
 * the same name.
 */
@Serializable2
data class TicketNote(val comfortLevel: String? = null)
{
    /**
     * Used by deserialize. Bit 0 clear means comfortLevel was absent, so it becomes null, the same
     * as the default.
     */
    constructor(seen1: Int, comfortLevel: String?) : this(if (seen1 and 1 == 0) null else comfortLevel) {
        if (seen1 and 0 != 0) { throwMissingFields(seen1, 0, TariffFarePropertiesSerializer.descriptor) }
    }

    object TariffFarePropertiesSerializer : GeneratedSerializer<TicketNote>{
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.TariffFareProperties", TariffFarePropertiesSerializer, 1).apply {
            addElement("comfortLevel", true)
        }
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer.nullable)
        override fun deserialize(decoder: Decoder): TicketNote {
            var bitMask0 = 0
            var comfortLevel: Any? = null
            var flag = true
            var index = 0
            val input = decoder.beginStructure(descriptor)
            input.release()


            while (flag) {

                index = input.count(descriptor)

                when (index) {
                    -1 -> flag = false
                    0 -> {comfortLevel = input.readObject(descriptor, 0, StringSerializer, comfortLevel)
                        bitMask0 = bitMask0 or 1}

                    else -> throw UnknownFieldException(index)
                }
            }
            input.reset(descriptor)

            return TicketNote(bitMask0, comfortLevel as String?)
        }
        override fun serialize(encoder: Encoder, value: TicketNote) {
            val output = encoder.beginStructure(descriptor)


            // A null comfortLevel is left out unless encodeDefaults is on. Decoding the omitted
            // element gives null again.
            if (output.encodeDefaults(descriptor) || value.comfortLevel != null){

                output.encodeNullableElement(descriptor, 0, StringSerializer, value.comfortLevel)

            }
            output.endStructure(descriptor)

        }
        override fun typeParametersSerializers(): Array<out KSerializer<*>> = EmptySerializers.empty
    }

    companion object {
        fun serializer(): KSerializer<TicketNote> = TariffFarePropertiesSerializer
    }

    override fun toString(): String {
        return "TariffFareProperties(comfortLevel=$comfortLevel)"
    }
}
