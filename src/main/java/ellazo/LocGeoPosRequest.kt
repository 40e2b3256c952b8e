/*
 * Converts a request with fifteen optional settings to and from serialized form, addressing every
 * field by element index. The companion holds the list serializer for the filter element and
 * exposes the nested serializer object. That object's descriptor fixes the element names and
 * order, which childSerializers, deserialize and serialize all share. Decoding begins from the
 * constructor defaults and overwrites only the elements that arrive. Encoding omits each element
 * still at its default unless the format requests defaults. Three boolean flags here default to
 * true, so they are written only when false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Most properties are var, so a request can be changed after construction. Only the values held
 * when serialize runs decide which elements are written.
 */
class LocGeoPosRequest(
    var centerCrd: Pois? = null,
    var locFltrList: List<OptionalLocation> = emptyList(),
    var rect: GeoRect2? = null,
    var ring: Ring? = null,
    var date: String? = null,
    val entrypoints: Boolean = true,
    var pois: Boolean = true,
    var stops: Boolean = true,
    var maxLoc: Int = 500,
    val period: Int = -1,
    val query: String? = null,
    var time: String? = null,
    var zoom: Int = -1,
    /** The map's size in pixels for a map box search; sent only when set. */
    var width: Int? = null,
    var height: Int? = null,
) : HciServiceRequest() {
    companion object {
        /**
         * Indexed by element position. Only index 1 holds a serializer, the OptionalLocation list,
         * and the other fourteen entries are null, so !! is safe only at index 1.
         */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null , ListSerializer(OptionalLocation.serializer()), null, null, null, null, null, null, null, null, null, null, null, null, null)


        /**
         * Returns the nested serializer object, which callers pass to a format to encode or decode
         * this request.
         */
        fun serializer(): KSerializer<LocGeoPosRequest> = LocGeoPosRequestSerializer
    }

    /**
     * Holds the descriptor and both directions of conversion, all relying on one index order from
     * centerCrd at 0 to height at 14.
     */
    internal  object LocGeoPosRequestSerializer: GeneratedSerializer<LocGeoPosRequest> {
        /**
         * The element order here fixes the indexes used in deserialize and serialize. There are 15
         * elements, so indexes run 0..14 and bit masks run from 1 up to 16384.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_LocGeoPos", this, 15).apply {
            // Each addElement call takes the next index in call order, and true marks the element
            // as optional.
            addElement("centerCrd", true)
            // locFltrL is the key that fills the locFltrList property.
            addElement("locFltrL", true)
            addElement("rect", true)
            addElement("ring", true)
            addElement("date", true)
            // The keys getEntrypoints, getPOIs and getStops fill entrypoints, pois and stops.
            addElement("getEntrypoints", true)
            addElement("getPOIs", true)
            addElement("getStops", true)
            addElement("maxLoc", true)
            addElement("period", true)
            addElement("query", true)
            addElement("time", true)
            addElement("zoom", true)
            addElement("width", true)
            addElement("height", true)
        }

        /**
         * Returns one serializer per index. width and height use nullable Int, while maxLoc,
         * period and zoom are plain Int.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = serializers;

            return arrayOf(
                Pois.serializer().nullable,
                serializers[1]!!,
                GeoRect2.serializer().nullable, Ring.serializer().nullable,
                String.serializer().nullable, Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Int.serializer(), Int.serializer(),
                String.serializer().nullable, String.serializer().nullable, Int.serializer(),
                Int.serializer().nullable, Int.serializer().nullable
            )
        }

        override fun deserialize(decoder: Decoder): LocGeoPosRequest {
            val serialDescriptor = descriptor
            val beginStructure = decoder.beginStructure(serialDescriptor)
            val serializers = serializers;
            beginStructure.decodeSequentially()
            // Records which indexes were seen as bit 1 shl index. For example, decoding width and
            // height gives 8192 or 16384 = 24576.
            var bitMask = 0
            var centerCrd: Any? = null;
            var rect: Any? = null;
            var ring: Any? = null;
            var locFltrL: Any? = null;
            var query: Any? = null;
            var date: Any? = null;
            var time: Any? = null;
            // Start values copy the constructor defaults: flags true, maxLoc 500, and period and
            // zoom -1. Missing keys therefore reproduce a default-constructed request.
            var getEntrypoints = true;
            var getPois = true;
            var getStops = true;
            var maxLoc = 500;
            var period = -1;
            var zoom = -1;
            // width and height are typed Int? directly, so no cast is needed when building the
            // result, unlike the Any? locals above.
            var width: Int? = null
            var height: Int? = null


            var shouldDecode = true
            // Consumes indexes until DECODE_DONE. Any index past 14 throws UnknownFieldException.
            while (shouldDecode) {
                when (val decodedElementIndex = beginStructure.decodeElementIndex(serialDescriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldDecode = false
                    0 -> {
                        // The nullable decode accepts an explicit null, which leaves centerCrd
                        // null just as an absent key does.
                        centerCrd = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, Pois.serializer(), centerCrd)
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        // The !! holds because index 1 of serializers is set. The list decoded so
                        // far is passed as the previous value.
                        locFltrL = beginStructure.decodeSerializableElement(serialDescriptor, 1, serializers[1]!!, locFltrL)
                        bitMask = bitMask or 2
                    }

                    2 -> {
                        rect = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, GeoRect2.serializer(), rect)
                        bitMask = bitMask or 4
                    }

                    3 -> {
                        ring = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, Ring.serializer(), ring)
                        bitMask = bitMask or 8
                    }

                    4 -> {
                        date = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), date)
                        bitMask = bitMask or 16
                    }

                    5 -> {
                        // A false read here is the only value serialize normally emits for this
                        // flag, since true is its default.
                        getEntrypoints = beginStructure.decodeBooleanElement(serialDescriptor, 5)
                        bitMask = bitMask or 32
                    }

                    6 -> {
                        getPois = beginStructure.decodeBooleanElement(serialDescriptor, 6)
                        bitMask = bitMask or 64
                    }

                    7 -> {
                        getStops = beginStructure.decodeBooleanElement(serialDescriptor, 7)
                        bitMask = bitMask or 128
                    }

                    8 -> {
                        // maxLoc, period and zoom are read as plain Ints, so input for them cannot
                        // set null.
                        maxLoc = beginStructure.decodeIntElement(serialDescriptor, 8)
                        bitMask = bitMask or 256
                    }

                    9 -> {
                        period = beginStructure.decodeIntElement(serialDescriptor, 9)
                        bitMask = bitMask or 512
                    }

                    10 -> {
                        query = beginStructure.decodeNullableSerializableElement(serialDescriptor, 10, String.serializer(), query)
                        bitMask = bitMask or 1024
                    }

                    11 -> {
                        time = beginStructure.decodeNullableSerializableElement(serialDescriptor, 11, String.serializer(), time)
                        bitMask = bitMask or 2048
                    }

                    12 -> {
                        zoom = beginStructure.decodeIntElement(serialDescriptor, 12)
                        bitMask = bitMask or 4096
                    }

                    13 -> {
                        // An explicit null leaves width null, the same as the key being absent.
                        width = beginStructure.decodeNullableSerializableElement(serialDescriptor, 13, Int.serializer(), width)
                        bitMask = bitMask or 8192
                    }

                    14 -> {
                        height = beginStructure.decodeNullableSerializableElement(serialDescriptor, 14, Int.serializer(), height)
                        bitMask = bitMask or 16384
                    }

                    else -> throw UnknownFieldException(decodedElementIndex)
                }
            }

            // Ends the structure before the request is built, so the decoder finishes reading this
            // structure first.
            beginStructure.endStructure(serialDescriptor)
            // Each cast matches the serializer that filled that slot. A never-decoded filter list
            // is null and becomes an empty list.
            return LocGeoPosRequest(
                centerCrd = centerCrd as Pois?, locFltrList = (locFltrL as List<OptionalLocation>?) ?: emptyList(), rect = rect as GeoRect2?,
                ring = ring as Ring?, date = date as String?, entrypoints = getEntrypoints, pois = getPois,
                stops = getStops, maxLoc = maxLoc, period = period, query = query as String?,
                time = time as String?, zoom = zoom, width = width, height = height
            )
        }

        /**
         * Writes elements in index order 0 through 14. Each one is skipped while it holds its
         * default, unless shouldEncodeElementDefault returns true.
         */
        override fun serialize(encoder: Encoder, value: LocGeoPosRequest) {
            val descriptor = descriptor;
            val beginStructure = encoder.beginStructure(descriptor)

            // Nullable object and String elements are omitted while null.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.centerCrd != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,0,Pois.serializer(),value.centerCrd);
            }
            // The check compares by equality, so any empty list counts as default and is omitted,
            // not only the emptyList instance.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.locFltrList != emptyList<OptionalLocation>()) {

                val serializer: KSerializer<List<OptionalLocation>> = serializers[1] as KSerializer<List<OptionalLocation>>
                beginStructure.encodeSerializableElement(descriptor,1, serializer,value.locFltrList);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.rect != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,2,GeoRect2.serializer(),value.rect);
            }

            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.ring != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,3,Ring.serializer(),value.ring);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.date != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,4,String.serializer(),value.date);
            }
            // These flags default to true, so each is written only when false. For example, stops
            // = false emits getStops false, while true is left out.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || !value.entrypoints) {
                beginStructure.encodeBooleanElement(descriptor,5,value.entrypoints);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || !value.pois) {
                beginStructure.encodeBooleanElement(descriptor,6,value.pois);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || !value.stops) {
                beginStructure.encodeBooleanElement(descriptor,7,value.stops);
            }
            // Omitted at its default of 500. A value such as 200 is written.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || value.maxLoc != 500) {
                beginStructure.encodeIntElement(descriptor,8,value.maxLoc);
            }
            // period and zoom are both omitted at -1.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || value.period != -1) {
                beginStructure.encodeIntElement(descriptor,9,value.period);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || value.query != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,10,String.serializer(),value.query);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || value.time != null) {
                beginStructure.encodeNullableSerializableElement(descriptor,11,String.serializer(),value.time);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 12) || value.zoom != -1) {
                beginStructure.encodeIntElement(descriptor,12,value.zoom);
            }
            // width and height are checked separately, so setting only width writes a single
            // element and no height.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 13) || value.width != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 13, Int.serializer(), value.width)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 14) || value.height != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 14, Int.serializer(), value.height)
            }

            beginStructure.endStructure(descriptor);
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
