/*
 * Converts a request with twelve optional settings to and from serialized form, addressing every
 * field by element index. The companion's serializers array supplies the list serializer for the
 * filter element. The nested serializer object declares the element names in index order, and
 * childSerializers, deserialize and serialize all rely on that same order. Decoding starts from
 * the constructor defaults and overwrites only the elements that arrive. Encoding skips any
 * element that still holds its default unless the format asks for defaults. Adding or reordering a
 * field means changing the descriptor, childSerializers, both when blocks and the constructor call
 * together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The annotation sends serialization to the nested object, so the keys are the descriptor's
 * element names, not these property names.
 */
@Serializable(with = HimGeoPosRequest.HimGeoPosRequestSerializer::class)
class HimGeoPosRequest(
    val himFltrList: List<HimFilter> = emptyList(),
    val rect: GeoRect2? = null,
    val dateBegin: String? = null,
    val dateEnd: String? = null,
    val duration: Int = -1,
    val polyLine: Boolean = false,
    val maxNum: Int = 100,
    val onlyHimId: Boolean = false,
    val polyLineRes: Int = 0,
    val prio: Int = 100,
    val timeBegin: String? = null,
    val timeEnd: String? = null,
) : HciServiceRequest() {
    /**
     * Indexed by element position. Only index 0 holds a serializer, the filter list, and the other
     * eleven entries are null, so a !! on any other index would throw.
     */
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(ListSerializer(HimFilter.serializer()), null, null, null, null, null, null, null, null, null, null, null)

    }

    /**
     * Keeps the descriptor, the child serializers and both directions of conversion together, all
     * keyed by the same twelve indexes.
     */
    internal  object HimGeoPosRequestSerializer: GeneratedSerializer<HimGeoPosRequest> {

        /**
         * elementsCount must equal the number of addElement calls below, twelve here, or the
         * descriptor and the index-based methods fall out of step.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            serialName = "de.talnolor.hci.model.HCIServiceRequest_HimGeoPos",
            generatedSerializer = this,
            elementsCount = 12
        ).apply {
            // Each addElement call takes the next index starting at 0, and true marks the element
            // as optional.
            addElement("himFltrL", true)
            addElement("rect", true)
            // Serial names differ from property names: dateB, dateE, dur, timeB, timeE and
            // himFltrL fill dateBegin, dateEnd, duration, timeBegin, timeEnd and himFltrList.
            addElement("dateB", true)
            addElement("dateE", true)
            addElement("dur", true)
            // getPolyLine is the key that fills the polyLine property.
            addElement("getPolyLine", true)
            addElement("maxNum", true)
            addElement("onlyHimId", true)
            addElement("polyLineRes", true)
            addElement("prio", true)
            addElement("timeB", true)
            addElement("timeE", true)
        }

        /**
         * Returns one serializer per element in descriptor order. Ints and Booleans are non-null,
         * while the String and GeoRect2 slots are nullable, matching the property types.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = serializers;

            return arrayOf(
                serializers[0]!!,
                GeoRect2.serializer().nullable,
                String.serializer().nullable, String.serializer().nullable, Int.serializer(), Boolean.serializer(), Int.serializer(), Boolean.serializer(), Int.serializer(), Int.serializer(),
                String.serializer().nullable, String.serializer().nullable
            )
        }

        override fun deserialize(decoder: Decoder): HimGeoPosRequest {
            val descriptor = descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            val serializers = serializers
            beginStructure.decodeSequentially()
            // Records which indexes were seen as bit 1 shl index. For example, decoding dur and
            // maxNum gives 16 or 64 = 80.
            var bitMask = 0
            // Primitive locals start at the constructor's defaults, so an absent key gives the
            // same value as omitting that argument. For example, input without dur leaves duration
            // at -1.
            var dur = -1;
            var getPolyLine = false;
            var maxNum = 100;
            var onlyHimId = false;
            var polyLineRes = 0;
            var prio = 100;

            // These start null and stay Any? until the constructor call casts them. A null filter
            // list there becomes an empty list.
            var himFltrL: Any? = null
            var rect: Any? = null
            var dateB: Any? = null;
            var dateE: Any? = null;
            var timeB: Any? = null;
            var timeE: Any? = null;

            var shouldDecode = true
            // Reads indexes in whatever order the format reports them, until DECODE_DONE. A
            // repeated key simply overwrites the earlier value.
            while (shouldDecode) {
                when (val decodedElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldDecode = false
                    0 -> {
                        // The list decoded so far is passed as the previous value. The !! holds
                        // because index 0 of serializers is set.
                        himFltrL = beginStructure.decodeSerializableElement(descriptor, 0, serializers[0]!!, himFltrL);
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        // The nullable decode accepts an explicit null from the input, which gives
                        // the same result as the key being absent.
                        rect = beginStructure.decodeNullableSerializableElement(descriptor, 1, GeoRect2.serializer(), rect);
                        bitMask = bitMask or 2
                    }

                    2 -> {
                        dateB = beginStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), dateB);
                        bitMask = bitMask or 4
                    }

                    3 -> {
                        dateE = beginStructure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), dateE);
                        bitMask = bitMask or 8
                    }

                    4 -> {
                        // Ints and Booleans use the primitive decode calls, matching the non-null
                        // Int and Boolean serializers in childSerializers.
                        dur = beginStructure.decodeIntElement(descriptor, 4)
                        bitMask = bitMask or 16
                    }

                    5 -> {
                        getPolyLine = beginStructure.decodeBooleanElement(descriptor, 5);
                        bitMask = bitMask or  32;
                    }
                    6-> {
                        maxNum = beginStructure.decodeIntElement(descriptor, 6);
                        bitMask=bitMask or 64;
                    }
                    7 -> {
                        onlyHimId = beginStructure.decodeBooleanElement(descriptor, 7);
                        bitMask=bitMask or 128;
                    }
                    8 -> {
                        polyLineRes = beginStructure.decodeIntElement(descriptor, 8);
                        bitMask=bitMask or 256;
                    }
                    9 -> {
                        prio = beginStructure.decodeIntElement(descriptor, 9);
                        bitMask=bitMask or 512;
                    }
                    10 -> {
                        timeB = beginStructure.decodeNullableSerializableElement(descriptor, 10, String.serializer(), timeB);
                        bitMask=bitMask or 1024;
                    }

                    11 -> {
                        timeE = beginStructure.decodeNullableSerializableElement(descriptor, 11, String.serializer(), timeE);
                        bitMask=bitMask or 2048;
                    }
                    else -> throw UnknownFieldException(decodedElementIndex)

                }
            }

            // Ends the structure before the object is built, so the decoder finishes reading this
            // structure first.
            beginStructure.endStructure(descriptor)
            // Each cast matches the serializer that filled that slot. Slots never decoded are
            // still null and take their defaults here.
            return HimGeoPosRequest(
                himFltrList = (himFltrL as List<HimFilter>?) ?: emptyList(), rect = rect as GeoRect2?,
                dateBegin = dateB as String?, dateEnd = dateE as String?, duration = dur, polyLine = getPolyLine,
                maxNum = maxNum, onlyHimId = onlyHimId, polyLineRes = polyLineRes, prio = prio,
                timeBegin = timeB as String?, timeEnd = timeE as String?
            )
        }

        /**
         * Elements are written in index order 0 through 11. Each one is skipped while it equals
         * its default, unless shouldEncodeElementDefault returns true.
         */
        override fun serialize(encoder: Encoder, value: HimGeoPosRequest) {
            val descriptor = descriptor;
            val beginStructure = encoder.beginStructure(descriptor)
            val serializable=Companion;

            // The default check uses list equality, so any empty list, not only the emptyList
            // instance, counts as default and is left out.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.himFltrList != emptyList<HimFilter>()) {
                val serializer: KSerializer<List<HimFilter>> = serializers[0] as KSerializer<List<HimFilter>>
                beginStructure.encodeSerializableElement(descriptor,0, serializer,value.himFltrList);
            }

            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.rect != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,1,GeoRect2.serializer(),value.rect)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.dateBegin != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,2,String.serializer(),value.dateBegin)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.dateEnd != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,3,String.serializer(),value.dateEnd)
            }
            // Sentinel defaults decide omission: duration -1, maxNum 100, polyLineRes 0 and prio
            // 100. For example, maxNum 50 is written but maxNum 100 is not.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.duration != -1) {
                beginStructure.encodeIntElement(descriptor, 4, value.duration);
            }
            // Both Booleans here default to false, so polyLine and onlyHimId are written only when
            // true.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.polyLine) {
                beginStructure.encodeBooleanElement(descriptor, 5, value.polyLine);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.maxNum != 100) {
                beginStructure.encodeIntElement(descriptor, 6, value.maxNum);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || value.onlyHimId) {
                beginStructure.encodeBooleanElement(descriptor, 7, value.onlyHimId);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || value.polyLineRes != 0) {
                beginStructure.encodeIntElement(descriptor, 8, value.polyLineRes);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || value.prio != 100) {
                beginStructure.encodeIntElement(descriptor, 9, value.prio);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || value.timeBegin != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,10,String.serializer(),value.timeBegin);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || value.timeEnd != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,11,String.serializer(),value.timeEnd);
            }


            beginStructure.endStructure(descriptor)
        }

        /**
         * The request has no type parameters, so there are no serializers to return.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

    }
}
