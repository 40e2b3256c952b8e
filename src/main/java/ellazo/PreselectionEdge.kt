/*
 * Encodes and decodes a preselection edge with kotlinx.serialization through a hand-written
 * serializer whose serial name differs from the class name. All seven properties are nullable,
 * default to null and are marked optional, so any subset of them may appear. Serialize writes only
 * non-null fields unless the format asks for defaults. Deserialize reads element indices until the
 * decoder reports the end, then builds the object in constructor order. The opt-in is needed
 * because GeneratedSerializer is internal API.
 */
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Three properties use shorter serial names: distance is dist, duration is dur and error is err,
 * so property names and encoded keys differ for these three.
 */
@Serializable(with = PreselectionEdge.Serializer::class)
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
         * The element order here fixes the indices 0 to 6 that serialize, deserialize and
         * childSerializers use, so reordering one list without the others mismatches fields.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCIPreselectionEdge") {
            element("cost", Int.serializer().nullable.descriptor, isOptional = true)
            element("dist", Int.serializer().nullable.descriptor, isOptional = true)
            element("dur", String.serializer().nullable.descriptor, isOptional = true)
            element("err", PreselectionError.serializer().nullable.descriptor, isOptional = true)
            element("id", String.serializer().nullable.descriptor, isOptional = true)
            element("speed", Int.serializer().nullable.descriptor, isOptional = true)
            element("value", Int.serializer().nullable.descriptor, isOptional = true)
        }

        override fun serialize(encoder: Encoder, value: PreselectionEdge) {
            val composite = encoder.beginStructure(descriptor)
            // Every default is null, so a null field is left out unless the format encodes
            // defaults. For example, PreselectionEdge(cost = 5) under a format that skips defaults
            // writes only cost, and decoding that output yields the same values.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.cost != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.cost)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.distance != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.distance)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.duration != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.duration)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || value.error != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, PreselectionError.serializer(), value.error)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 4) || value.id != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.id)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 5) || value.speed != null) {
                composite.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.speed)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 6) || value.value != null) {
                composite.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.value)
            }
            composite.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): PreselectionEdge {
            // Starting every local at null keeps the default for any element that never appears in
            // the input.
            var cost = null as Int?
            var distance = null as Int?
            var duration = null as String?
            var error = null as PreselectionError?
            var id = null as String?
            var speed = null as Int?
            var value = null as Int?
            val composite = decoder.beginStructure(descriptor)
            composite.decodeSequentially()
            loop@while (true) {
                // Each branch passes the value decoded so far as the previous value, so an element
                // repeated in the input is decoded again against the earlier result. An index
                // outside 0 to 6 throws UnknownFieldException.
                when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                    // no more elements
                    -1 -> break@loop
                    0 -> {
                        cost = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), cost)
                    }
                    1 -> {
                        distance = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), distance)
                    }
                    2 -> {
                        duration = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), duration)
                    }
                    3 -> {
                        error = composite.decodeNullableSerializableElement(descriptor, 3, PreselectionError.serializer(), error)
                    }
                    4 -> {
                        id = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), id)
                    }
                    5 -> {
                        speed = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), speed)
                    }
                    6 -> {
                        value = composite.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), value)
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            composite.endStructure(descriptor)
            // The arguments go in constructor order, which here matches the element order.
            return PreselectionEdge(cost, distance, duration, error, id, speed, value)
        }

        /**
         * These are kept in element order with nullable wrappers and match the descriptor entry
         * for entry.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            PreselectionError.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
        )

        /**
         * The class has no type parameters, so there are no serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    /**
     * Because the class annotation names a serializer through its with argument, the serialization
     * plugin attaches serializer() to this companion and has it return the Serializer object.
     */
    public companion object {
    }
}
