/*
 * Serializes an optional validity selection made of an interval, a date and a time, all nullable.
 * The nested serializer describes three optional elements and decodes them in any order into
 * locals. It builds the object only at the end. When writing, it emits only the elements that
 * carry a value, unless the format asks for defaults.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = GeoFeatureValiditySelection.GeoFeatureValiditySelectionSerializer::class)
class GeoFeatureValiditySelection(

    val validInterval: ValidityInterval? = null,

    val validDate: String? = null,

    val validTime: String? = null,

) {
    object GeoFeatureValiditySelectionSerializer : GeneratedSerializer<GeoFeatureValiditySelection> {
        /**
         * All three elements are marked optional, so an input that lacks a key leaves that field
         * null.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIGeoFeatureValiditySelection", this, 3).also { desc ->
            desc.addElement("validInterval", true)
            desc.addElement("validDate", true)
            desc.addElement("validTime", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ValidityInterval.serializer().nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )

        override fun deserialize(decoder: Decoder): GeoFeatureValiditySelection {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            input.decodeSequentially()
            var reading = true
            var validInterval: ValidityInterval? = null
            var validDate: String? = null
            var validTime: String? = null
            // Loops until decodeElementIndex returns -1. A repeated key overwrites the earlier
            // value, and an index outside 0..2 throws UnknownFieldException.
            while (reading) {
                when (val elementIndex = input.decodeElementIndex(desc)) {
                    -1 -> reading = false
                    0 -> {
                        validInterval = input.decodeNullableSerializableElement(desc, 0, ValidityInterval.serializer(), validInterval)
                    }
                    1 -> {
                        validDate = input.decodeNullableSerializableElement(desc, 1, StringSerializer, validDate)
                    }
                    2 -> {
                        validTime = input.decodeNullableSerializableElement(desc, 2, StringSerializer, validTime)
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            input.endStructure(desc)
            // Fields that were never read stay null, so an empty object decodes to a selection
            // with all three null.
            return GeoFeatureValiditySelection(validInterval, validDate, validTime)
        }

        override fun serialize(encoder: Encoder, value: GeoFeatureValiditySelection) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // A null field is written only when shouldEncodeElementDefault says so. With default
            // settings, a selection that has only a time produces just the validTime element.
            if (output.shouldEncodeElementDefault(desc, 0) || null != value.validInterval) output.encodeNullableSerializableElement(desc, 0, ValidityInterval.serializer(), value.validInterval)
            if (output.shouldEncodeElementDefault(desc, 1) || null != value.validDate) output.encodeNullableSerializableElement(desc, 1, StringSerializer, value.validDate)
            if (output.shouldEncodeElementDefault(desc, 2) || null != value.validTime) output.encodeNullableSerializableElement(desc, 2, StringSerializer, value.validTime)
            output.endStructure(desc)
        }

        /**
         * The class has no type parameters, so this is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

    companion object {
        fun serializer(): KSerializer<GeoFeatureValiditySelection> = GeoFeatureValiditySelectionSerializer
    }
}
