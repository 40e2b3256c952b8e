package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Wire names differ from property names: distance is "dist", duration "dur", error "err".
 */
@Serializable2
public class PreselectionEdge(
    val cost: Int? = null,
    val distance: Int? = null,
    val duration: String? = null,
    val error: PreselectionError? = null,
    val id: String? = null,
    val speed: Int? = null,
    val value: Int? = null,
) {
    object Serializer : GeneratedSerializer<PreselectionEdge> {
        /**
         * The seven elements must keep this order, because serialize, deserialize and
         * childSerializers all address them by index 0 to 6.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIPreselectionEdge", Serializer, 7).also {
            it.addElement("cost", true)
            it.addElement("dist", true)
            it.addElement("dur", true)
            it.addElement("err", true)
            it.addElement("id", true)
            it.addElement("speed", true)
            it.addElement("value", true)
        }

        override fun serialize(encoder: Encoder, value: PreselectionEdge) {
            val composite = encoder.beginStructure(descriptor)
            // A null property is left out of the output unless the format asks to encode defaults,
            // so absent and null read back the same.
            if (composite.shouldEncodeElementDefault(descriptor) || value.cost != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.cost)
            }
            if (composite.shouldEncodeElementDefault(descriptor) || value.distance != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.distance)
            }
            if (composite.shouldEncodeElementDefault(descriptor) || value.duration != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.duration)
            }
            if (composite.shouldEncodeElementDefault(descriptor) || value.error != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, PreselectionError.serializer(), value.error)
            }
            if (composite.shouldEncodeElementDefault(descriptor) || value.id != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.id)
            }
            if (composite.shouldEncodeElementDefault(descriptor) || value.speed != null) {
                composite.encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.speed)
            }
            if (composite.shouldEncodeElementDefault(descriptor) || value.value != null) {
                composite.encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.value)
            }
            composite.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): PreselectionEdge {
            // Every property defaults to null, so a missing element decodes as null.
            var cost = null as Int?
            var distance = null as Int?
            var duration = null as String?
            var error = null as PreselectionError?
            var id = null as String?
            var speed = null as Int?
            var value = null as Int?
            val composite = decoder.beginStructure(descriptor)
            // The result is ignored, so elements are always read through the index loop below.
            composite.decodeSequentially()
            loop@while (true) {
                when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                    // no more elements
                    -1 -> break@loop
                    // The current value is passed in, so a repeated key is decoded against the
                    // earlier value.
                    0 -> {
                        cost = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer, cost)
                    }
                    1 -> {
                        distance = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, distance)
                    }
                    2 -> {
                        duration = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, duration)
                    }
                    3 -> {
                        error = composite.decodeNullableSerializableElement(descriptor, 3, PreselectionError.serializer(), error)
                    }
                    4 -> {
                        id = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, id)
                    }
                    5 -> {
                        speed = composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer, speed)
                    }
                    6 -> {
                        value = composite.decodeNullableSerializableElement(descriptor, 6, IntSerializer, value)
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            // Ending the structure before building the object lets the decoder check that the
            // input was fully consumed.
            composite.endStructure(descriptor)
            return PreselectionEdge(cost, distance, duration, error, id, speed, value)
        }

        /**
         * Must match the element order and nullability of the descriptor.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            PreselectionError.serializer().nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
        )

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

    public companion object {
        public fun serializer(): KSerializer<PreselectionEdge> = PreselectionEdge.Serializer
    }
}
