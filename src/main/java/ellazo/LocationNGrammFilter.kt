/*
 * Holds a location n-gram filter with a required mode and optional coordinates, id strings, text,
 * prefix and distance, and converts it to and from kotlinx.serialization formats through a
 * hand-written GeneratedSerializer. The descriptor lists eight elements in constructor order, and
 * childSerializers, deserialize and serialize all rely on the same indices 0 to 7. Decoding
 * records each element it sees in a bitmask and fails only when the type element is absent.
 * Encoding skips fields that hold their defaults unless the format asks for defaults. The
 * companion caches the LocationFilterMode serializer for slot 0 and exposes serializer() for the
 * annotation.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LocationNGrammFilter.Serializer::class)
public class LocationNGrammFilter(
    public val type: LocationFilterMode,
    public val crd: HciLocationFloorInfo? = null,
    public val attr: String? = null,
    public val endIds: String? = null,
    public val fTxt: String? = null,
    public val maxDist: Int = 0,
    public val prefix: String? = null,
    public val startIds: String? = null
) {
    public object Serializer : GeneratedSerializer<LocationNGrammFilter> {
        /**
         * The count 8 must match the number of addElement calls. The second argument marks an
         * element optional, so only "type" at index 0 is mandatory, matching the constructor,
         * where it is the sole parameter without a default.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCILocationNGrammFilter", Serializer, 8).apply {
            addElement("type", false)
            addElement("crd", true)
            addElement("attr", true)
            addElement("endIds", true)
            addElement("fTxt", true)
            addElement("maxDist", true)
            addElement("prefix", true)
            addElement("startIds", true)
        }

        /**
         * The class has no type parameters, so there are no serializers to supply here.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * The order must mirror the descriptor indices. The nullable wrappers cover the String and
         * floor-info fields that may hold null, while maxDist at index 5 is a plain Int.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val types = cachedChildSerializers
            return arrayOf(types[0]!!, HciLocationFloorInfo.Serializer.nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer(), String.serializer().nullable, String.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): LocationNGrammFilter {
            val descriptor = descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            val types = cachedChildSerializers
            var reading = true
            // Holds the decoded maxDist and stays 0 when the element is absent, which matches the
            // constructor default.
            var index = 0
            // Bit n is set once element n is read; for example, input carrying only type and
            // maxDist leaves 1 or 32 = 33.
            var bitMask0 = 0
            // Values are kept as Any? until construction, so null here means either absent or an
            // explicit null, and both end up as the constructor default.
            var typeValue: Any? = null
            var crdValue: Any? = null
            var startIdsValue: Any? = null
            var prefixValue: Any? = null
            var fTxtValue: Any? = null
            var endIdsValue: Any? = null
            var attrValue: Any? = null

            beginStructure.decodeSequentially()
            while (reading) {
                // Returns -1 once the input is exhausted; if an index repeats, its branch runs
                // again and the later value replaces the earlier one.
                val element: Int = beginStructure.decodeElementIndex(descriptor)
                when (element) {
                    -1 -> {
                        reading = false
                    }
                    0 -> {
                        // Passing the previous value lets the decoder merge or replace it when the
                        // element repeats.
                        val local = beginStructure.decodeSerializableElement(descriptor, 0, types[0]!!, typeValue)
                        typeValue = local
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        val local = beginStructure.decodeNullableSerializableElement(descriptor, 1, HciLocationFloorInfo.Serializer, crdValue)
                        crdValue = local
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        val local = beginStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), attrValue)
                        attrValue = local
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        val local = beginStructure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), endIdsValue)
                        endIdsValue = local
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        val local = beginStructure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), fTxtValue)
                        fTxtValue = local
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        index = beginStructure.decodeIntElement(descriptor, 5)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        val local = beginStructure.decodeNullableSerializableElement(descriptor, 6, String.serializer(), prefixValue)
                        prefixValue = local
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        val local = beginStructure.decodeNullableSerializableElement(descriptor, 7, String.serializer(), startIdsValue)
                        startIdsValue = local
                        bitMask0 = bitMask0 or 128
                    }
                    else -> throw UnknownFieldException(element)
                }
            }

            beginStructure.endStructure(descriptor)
            // "type" is the only required element
            if (1 != (bitMask0 and 1)) {
                // Reports the fields present in the seen mask but absent from the required mask 1;
                // for example, input with only crd and prefix gives mask 2 or 64 = 66, whose bit 0
                // is clear, so it lands here.
                throwMissingFieldException(bitMask0, 1, descriptor)
            }
            // The casts hold because each slot was filled only by its matching serializer, and
            // type is known to be present after the mask check.
            return LocationNGrammFilter(
                type = typeValue as LocationFilterMode,
                crd = crdValue as HciLocationFloorInfo?,
                attr = attrValue as String?,
                endIds = endIdsValue as String?,
                fTxt = fTxtValue as String?,
                maxDist = index,
                prefix = prefixValue as String?,
                startIds = startIdsValue as String?
            )
        }

        /**
         * Always writes type. Every other element is written only when it differs from its default
         * (null, or 0 for maxDist) or when the format's shouldEncodeElementDefault asks for
         * defaults, so a filter holding only type encodes as a single element.
         */
        override fun serialize(encoder: Encoder, value: LocationNGrammFilter) {
            val descriptor = descriptor
            val beginStructure = encoder.beginStructure(descriptor)
            val types = cachedChildSerializers
            beginStructure.encodeSerializableElement(descriptor, 0, types[0]!!, value.type)
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.crd != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 1, HciLocationFloorInfo.Serializer, value.crd)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.attr != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.attr)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.endIds != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.endIds)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.fTxt != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.fTxt)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.maxDist != 0) {
                beginStructure.encodeIntElement(descriptor, 5, value.maxDist)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.prefix != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.prefix)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || value.startIds != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.startIds)
            }
            beginStructure.endStructure(descriptor)
        }
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        public val cachedChildSerializers: Array<KSerializer<Any?>?> = arrayOf(LocationFilterMode.serializer() as KSerializer<Any?>, null, null, null, null, null, null, null)

        public fun serializer(): KSerializer<LocationNGrammFilter> {
            return Serializer
        }
    }
}
