/*
 * Defines a serializable polyline record of eleven properties and a handwritten
 * kotlinx.serialization serializer for it. Each element's index in the descriptor links the
 * descriptor, the companion's serializer array, childSerializers and the decode and encode
 * branches, so all four must be changed together. Decoding collects elements into locals seeded
 * with default values and requires only delta. Encoding always writes delta and writes any other
 * property only when it differs from its default or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The annotation binds this class to the nested Serializer object, so formats use it instead of a
 * plugin-generated serializer.
 */
@Serializable(with = HciPolyline.Serializer::class)
class HciPolyline (

    val delta: Boolean,
    val annoL: List<HciAnnotationSegment> = emptyList(),
    val crdNumL: List<Int> = emptyList(),
    val ppLocRefL: List<Offset> = emptyList(),
    val crdEncDist: String? = null,
    val crdEncF: String? = null,
    val crdEncS: String? = null,
    val crdEncYX: String? = null,
    val crdEncZ: String? = null,
    val dim: Int = 2,
    val lDrawStyleX: Int? = null,


)
{
    /**
     * The serializers array is indexed by descriptor element index; childSerializers, deserialize
     * and serialize dereference slots 1 to 3 with !!, so those entries must stay non-null and
     * match the element types of annoL, crdNumL and ppLocRefL.
     */
    companion object
    {
        // Only the list elements need a serializer of their own; the other slots stay empty.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val serializers: Array<KSerializer<Any?>?> = arrayOf<KSerializer<*>?>(
            null, ListSerializer(HciAnnotationSegment.serializer()), ListSerializer(Int.serializer()),
            ListSerializer(Offset.serializer()), null, null, null,
            null, null, null, null
        ) as Array<KSerializer<Any?>?>
    }

    /**
     * Serializer responsible for serializing and deserializing [HciPolyline] instances
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<HciPolyline> {
        /**
         * The second argument of each addElement marks the element optional; only delta at index 0
         * is required, matching it being the one constructor parameter without a default. The
         * element count 11 must equal the number of addElement calls.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIPolyline", this, 11) .apply {
            addElement("delta", false)
            addElement("annoL", true)
            addElement("crdNumL", true)
            addElement("ppLocRefL", true)
            addElement("crdEncDist", true)
            addElement("crdEncF", true)
            addElement("crdEncS", true)
            addElement("crdEncYX", true)
            addElement("crdEncZ", true)
            addElement("dim", true)
            addElement("lDrawStyleX", true)
        }



        /**
         * The class has no type parameters, so there are no type-argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * Returns one serializer per element in descriptor index order; the nullable string
         * serializers and the nullable Int at index 10 let those elements carry explicit nulls,
         * while dim at index 9 uses a non-null Int.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Boolean.serializer(),
                serializers[1]!!,
                serializers[2]!!,
                serializers[3]!!,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                Int.serializer(),
                Int.serializer().nullable
            )
        }

        override fun deserialize(decoder: Decoder): HciPolyline {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            val serializers = serializers
            input.decodeSequentially()
            var annoL: Any? = null
            var ppLocRefL: Any? = null
            var crdEncYX: Any? = null
            var crdEncS: Any? = null
            var crdEncF: Any? = null
            var crdEncZ: Any? = null
            var crdEncDist : Any? = null
            var delta = false
            // dim starts at its constructor default 2; delta's false is either overwritten or
            // rejected by the missing-field check below.
            var dim = 2
            var crdNumL: Any? = null
            var lDrawStyleX: Any? = null
            var decoding = true
            // Bit n of count records that element n was read, so delta sets 0x1 and dim sets
            // 0x200; for input holding only delta and dim, count ends at 0x201.
            var count = 0

            while (decoding) {
                // decodeElementIndex yields the next element's index in whatever order the input
                // holds it, or -1 once the structure is exhausted; an index outside 0 to 10 raises
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> decoding = false
                    0 -> {
                        delta = input.decodeBooleanElement(descriptor, 0)
                        count = count or 0x1
                    }
                    1 -> {
                        // Passing the earlier value lets the decoder combine or replace it if
                        // annoL appears more than once.
                        annoL = input.decodeSerializableElement(descriptor, 1, serializers[1]!!, annoL)
                        count = count or 0x2
                    }
                    2 -> {
                        crdNumL = input.decodeSerializableElement(descriptor, 2, serializers[2]!!, crdNumL)
                        count = count or 0x4
                    }
                    3 -> {
                        ppLocRefL = input.decodeSerializableElement(descriptor, 3, serializers[3]!!, ppLocRefL)
                        count = count or 0x8
                    }
                    4 -> {
                        crdEncDist = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, crdEncDist)
                        count = count or 0x10
                    }
                    5 -> {
                        crdEncF = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, crdEncF)
                        count = count or 0x20
                    }
                    6 -> {
                        crdEncS = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, crdEncS)
                        count = count or 0x40
                    }
                    7 -> {
                        crdEncYX = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, crdEncYX)
                        count = count or 0x80
                    }
                    8 -> {
                        crdEncZ = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, crdEncZ)
                        count = count or 0x100
                    }
                    9 -> {
                        dim = input.decodeIntElement(descriptor, 9)
                        count = count or 0x200
                    }
                    10 -> {
                        lDrawStyleX = input.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), lDrawStyleX)
                        count = count or 0x400
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure runs before the check below, so the whole object is consumed first;
            // with input holding only dim, count is 0x200, 0x200 and 0x1 is 0, and
            // throwMissingFieldException reports delta.
            input.endStructure(descriptor)
            // "delta" is the only required element
            if ((count and 0x1) != 0x1) throwMissingFieldException(count, 0x1, descriptor)
            // Absent lists arrive as null and fall back to emptyList through the elvis operator,
            // absent strings and lDrawStyleX stay null, and an absent dim stays 2, so the result
            // equals one built with the constructor defaults.
            return HciPolyline(
                delta,
                annoL as List<HciAnnotationSegment>? ?: emptyList(),
                crdNumL as List<Int>? ?: emptyList(),
                ppLocRefL as List<Offset>? ?: emptyList(),
                crdEncDist as String?,
                crdEncF as String?,
                crdEncS as String?,
                crdEncYX as String?,
                crdEncZ as String?,
                dim,
                lDrawStyleX as Int?
            )


        }

        /**
         * Writes elements in index order; delta is always encoded, and every other element is
         * written when shouldEncodeElementDefault allows it or when its value differs from its
         * default.
         */
        override fun serialize(encoder: Encoder, value: HciPolyline) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            output.encodeBooleanElement(descriptor, 0, value.delta)
            // Lists are compared by equality with an empty list, so an empty annoL is left out
            // unless the format encodes defaults, while any non-empty list is written.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.annoL != emptyList<HciAnnotationSegment>()) output.encodeSerializableElement(
                descriptor,
                1,
                serializers[1]!!,
                value.annoL
            )
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.crdNumL != emptyList<Int>()) output.encodeSerializableElement(
                descriptor,
                2,
                serializers[2]!!,
                value.crdNumL
            )
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.ppLocRefL != emptyList<Offset>()) output.encodeSerializableElement(
                descriptor,
                3,
                serializers[3]!!,
                value.ppLocRefL
            )
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.crdEncDist != null) output.encodeNullableSerializableElement(
                descriptor,
                4,
                StringSerializer,
                value.crdEncDist
            )
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.crdEncF != null) output.encodeNullableSerializableElement(
                descriptor,
                5,
                StringSerializer,
                value.crdEncF
            )
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.crdEncS != null) output.encodeNullableSerializableElement(
                descriptor,
                6,
                StringSerializer,
                value.crdEncS
            )
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.crdEncYX != null) output.encodeNullableSerializableElement(
                descriptor,
                7,
                StringSerializer,
                value.crdEncYX
            )
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.crdEncZ != null) output.encodeNullableSerializableElement(
                descriptor,
                8,
                StringSerializer,
                value.crdEncZ
            )
            // For dim the default is 2: a value of 3 is always written, a value of 2 only when the
            // format encodes defaults.
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.dim != 2) output.encodeIntElement(descriptor, 9, value.dim)
            if (output.shouldEncodeElementDefault(descriptor, 10) || value.lDrawStyleX != null) output.encodeNullableSerializableElement(
                descriptor,
                10,
                Int.serializer(),
                value.lDrawStyleX
            )


            // endStructure closes the object and must follow all element writes.
            output.endStructure(descriptor)
        }


    }
}
