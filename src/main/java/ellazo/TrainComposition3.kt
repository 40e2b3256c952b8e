/*
 * A train composition model read from and written to a structure of six keyed elements, of which
 * only the train number is required. The deserializer reads elements in any order and records
 * which ones arrived in a bitmask. It hands that mask to the constructor, which rejects a missing
 * train number and fills a default for every other absent element. The serializer always writes
 * the train number and writes the other elements only when they differ from their defaults or the
 * format asks for defaults, so omitted fields decode back to those same defaults.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.ListSerializer

@Serializable2
class TrainComposition3(
    seen: Int,
    trainNumber: String?,
    coaches: List<TrainCoach>?,
    sections: List<CompositionPart>?,
    firstClass: Int,
    lastClass: Int,
    reversed: Boolean
) {
    val trainNumber: String
    val coaches: List<TrainCoach>
    val sections: List<CompositionPart>
    val firstClass: Int
    val lastClass: Int
    val reversed: Boolean

    init {
        // bit 0 marks the required "i"; fields whose bit is unset take their defaults
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, TrainCompositionSerializer.descriptor)
        }
        this.trainNumber = trainNumber!!
        // Example: seen = 11 (bits 1, 2 and 8) keeps trainNumber, coaches and firstClass, while
        // sections become empty, lastClass 0 and reversed false. An element whose bit is set must
        // carry a decoded value, because the !! throws otherwise.
        this.coaches = if ((seen and 2) == 0) emptyList() else coaches!!
        this.sections = if ((seen and 4) == 0) emptyList() else sections!!
        this.firstClass = if ((seen and 8) == 0) 0 else firstClass
        this.lastClass = if ((seen and 0x10) == 0) 0 else lastClass
        this.reversed = if ((seen and 0x20) == 0) false else reversed
    }

    companion object {
        fun serializer(): KSerializer<TrainComposition3> {
            return TrainCompositionSerializer
        }

        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any>?> = arrayOf(
            null,
            ListSerializer(TrainCoach.serializer()) as KSerializer<Any>,
            ListSerializer(CompositionPart.serializer()) as KSerializer<Any>,
            null,
            null,
            null
        )
    }

    object TrainCompositionSerializer : GeneratedSerializer<TrainComposition3> {
        /**
         * The order of the elements fixes indices 0 to 5, which must match the bit positions in
         * seen and the when branches below; the flag marks an element as optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITrainCompositionG", this, 6).apply {
            addElement("i", false)
            addElement("C", true)
            addElement("T", true)
            addElement("fc", true)
            addElement("lc", true)
            addElement("r", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer.instance,
                serializers[1]!!,
                serializers[2]!!,
                IntSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                BooleanSerializer.instance)
        }

        @Suppress("DuplicatedCode", "UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): TrainComposition3 {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            val childSerializers = serializers
            composite.decodeSequentially()
            var coaches: Any? = null
            var reading = true
            var seen = 0
            var firstClass = 0
            var lastClass = 0
            var reversed = false
            var sections: Any? = null
            var trainNumber: String? = null
            // The loop reads until decodeElementIndex returns -1, and any index other than 0 to 5
            // throws. If an element appears twice, a scalar keeps the later value, while a list
            // passes the earlier value back to the decoder as the old value.
            while (reading) {
                val index = composite.decodeElementIndex(desc)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        trainNumber = composite.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        coaches = composite.decodeSerializableElement(desc, 1, childSerializers[1]!!, coaches)
                        seen = seen or 2
                    }
                    2 -> {
                        sections = composite.decodeSerializableElement(desc, 2, childSerializers[2]!!, sections)
                        seen = seen or 4
                    }
                    3 -> {
                        firstClass = composite.decodeIntElement(desc, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        lastClass = composite.decodeIntElement(desc, 4)
                        seen = seen or 16
                    }
                    5 -> {
                        reversed = composite.decodeBooleanElement(desc, 5)
                        seen = seen or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(desc)
            return TrainComposition3(
                seen,
                trainNumber,
                coaches as List<TrainCoach>?,
                sections as List<CompositionPart>?,
                firstClass,
                lastClass,
                reversed
            )
        }

        override fun serialize(encoder: Encoder, value: TrainComposition3) {
            val desc = descriptor
            val composite = encoder.beginStructure(desc)
            composite.encodeStringElement(desc, 0, value.trainNumber)
            val childSerializers = serializers
            // Comparison with emptyList is by list contents, so any empty list counts as the
            // default and is left out unless defaults are encoded.
            if (composite.shouldEncodeElementDefault(desc) || value.coaches != emptyList<Any>()) {
                composite.encodeSerializableElement(desc, 1, childSerializers[1]!!, value.coaches)
            }
            if (composite.shouldEncodeElementDefault(desc) || value.sections != emptyList<Any>()) {
                composite.encodeSerializableElement(desc, 2, childSerializers[2]!!, value.sections)
            }
            // Example: with firstClass 0, lastClass 3 and reversed false, only lc is written among
            // these three when defaults are not encoded.
            if (composite.shouldEncodeElementDefault(desc) || value.firstClass != 0) {
                composite.encodeIntElement(desc, 3, value.firstClass)
            }
            if (composite.shouldEncodeElementDefault(desc) || value.lastClass != 0) {
                composite.encodeIntElement(desc, 4, value.lastClass)
            }
            if (composite.shouldEncodeElementDefault(desc) || value.reversed) {
                composite.encodeBooleanElement(desc, 5, value.reversed)
            }
            composite.endStructure(desc)
        }

        /**
         * The class has no type parameters, so there are no serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<out Any?>> {
            return EmptySerializers.EMPTY_SERIALIZER_ARRAY
        }
    }
}
