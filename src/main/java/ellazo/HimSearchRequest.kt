/*
 * Defines a message search request with 35 optional settings, plus a hand-written
 * kotlinx.serialization serializer that maps it to and from a structure named
 * de.talnolor.hci.model.HCIServiceRequest_HimSearch. The descriptor gives each property an index
 * from 0 to 34, following the constructor's parameter order. That same index selects the branch in
 * deserialize and serialize, the entry in childSerializers and the slot in CHILD_SERIALIZERS.
 * Decoding collects values into per-index locals and presence bit masks, then builds the object,
 * filling defaults for elements it never read. Encoding skips a property that equals its default
 * unless the encoder asks for defaults, and the typealiases and serializer objects at the end
 * supply the enum types used at indices 5 and 28.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import de.talnolor.hci.model.HCIHimMessageResultElementSelector

import de.talnolor.hci.model.HCIAffJnyMode

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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
 * Points kotlinx.serialization at the nested Serializer object rather than a plugin-generated one,
 * so any change to the property list must be mirrored there by hand. Every property has a default,
 * which is what allows each descriptor element to be marked optional.
 */
@Serializable(with = HimSearchRequest.Serializer::class)
data class HimSearchRequest(
    val bbox: GeoRect2? = null,
    val dirLoc: HciLocationData? = null,
    val himFltrL: List<HimFilter> = listOf(),
    val sortL: List<HimMessageSortType> = listOf(),
    val stLoc: HciLocationData? = null,
    val affJnyMode: AffJnyMode = AffJnyMode.OFF,
    val affJnyStopMode: AffJnyStopMode = AffJnyStopMode.IMP,
    val allowedTextTags: String? = null,
    val bothDir: Boolean = false,
    val comp: String? = null,
    val dailyB: String? = null,
    val dailyE: String? = null,
    val dateB: String? = null,
    val dateE: String? = null,
    val dept: String? = null,
    val getChildren: Boolean = false,
    val getParent: Boolean = false,
    val getPolyline: Boolean = false,
    val getUicList: Boolean = false,
    val lModDateB: String? = null,
    val lModDateE: String? = null,
    val lModTimeB: String? = null,
    val lModTimeE: String? = null,
    val maxNum: Int = 100,
    val maxPrio: Int? = null,
    val minPrio: Int? = null,
    val mode: SearchMode = SearchMode.NOMATCH,
    val onlyToday: Boolean = false,
    val resElemSelect: ResElemSelect = ResElemSelect.ALL,
    val srvDays: String? = null,
    val testMode: Int? = null,
    val testModeData: String? = null,
    val timeB: String? = null,
    val timeE: String? = null,
    val wDays: String? = null
) : HciServiceRequest() {
    /**
     * Follows the shape of a plugin-generated serializer: a fixed descriptor, one child serializer
     * per element, and index-driven decode and encode loops. Because it implements
     * GeneratedSerializer, callers can also ask it for childSerializers.
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<HimSearchRequest> {
        /**
         * Built once when the object is initialised. The count of 35 must equal the number of
         * addElement calls below, and the serial name given here, not the Kotlin class name, is
         * the name this descriptor reports.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_HimSearch", Serializer, 35
        ).apply {
            // Call order sets each element's index: bbox is 0, dirLoc 1, and so on up to wDays at
            // 34. The argument true marks the element optional, so decoding succeeds when the key
            // is absent and the constructor default is used. Reordering these lines without
            // changing deserialize, serialize, childSerializers and CHILD_SERIALIZERS in step
            // would pair names with the wrong values.
            addElement("bbox", true)
            addElement("dirLoc", true)
            addElement("himFltrL", true)
            addElement("sortL", true)
            addElement("stLoc", true)
            addElement("affJnyMode", true)
            addElement("affJnyStopMode", true)
            addElement("allowedTextTags", true)
            addElement("bothDir", true)
            addElement("comp", true)
            addElement("dailyB", true)
            addElement("dailyE", true)
            addElement("dateB", true)
            addElement("dateE", true)
            addElement("dept", true)
            addElement("getChildren", true)
            addElement("getParent", true)
            addElement("getPolyline", true)
            addElement("getUicList", true)
            addElement("lModDateB", true)
            addElement("lModDateE", true)
            addElement("lModTimeB", true)
            addElement("lModTimeE", true)
            // Index 23 is the only plain Int with a non-null default (100), which is why
            // deserialize checks a mask bit before using the decoded value.
            addElement("maxNum", true)
            addElement("maxPrio", true)
            addElement("minPrio", true)
            addElement("mode", true)
            addElement("onlyToday", true)
            addElement("resElemSelect", true)
            addElement("srvDays", true)
            addElement("testMode", true)
            addElement("testModeData", true)
            // Index 32 is the first element past 31, so during decoding its presence bit lives in
            // mask1 rather than mask0.
            addElement("timeB", true)
            addElement("timeE", true)
            addElement("wDays", true)
        }

        /**
         * Returns one serializer per element in descriptor order. Where CHILD_SERIALIZERS holds an
         * entry (indices 2, 3, 5, 6, 26 and 28), that shared instance is reused and the !! relies
         * on it being non-null. The other slots are built inline, with .nullable exactly where the
         * property type is nullable; for example, plain Int at 23 for maxNum but Int.nullable at
         * 24 for maxPrio.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return CHILD_SERIALIZERS.let { arr ->
                arrayOf<KSerializer<*>>(
                    GeoRect2.Serializer.nullable,
                    HciLocationData.Serializer.nullable,
                    arr[2]!!,
                    arr[3]!!,
                    HciLocationData.Serializer.nullable,
                    arr[5]!!,
                    arr[6]!!,
                    String.serializer().nullable,
                    Boolean.serializer(),
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    Boolean.serializer(),
                    Boolean.serializer(),
                    Boolean.serializer(),
                    Boolean.serializer(),
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    Int.serializer(),
                    Int.serializer().nullable,
                    Int.serializer().nullable,
                    arr[26]!!,
                    Boolean.serializer(),
                    arr[28]!!,
                    String.serializer().nullable,
                    Int.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable
                )
            }
        }

        /**
         * Reads elements in whatever order the decoder reports them, storing each in a local named
         * by its index and setting a presence bit. It then builds the object once the structure
         * ends. The unchecked casts at the end rely on each local holding the type that its
         * index's serializer produces.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(dec: Decoder): HimSearchRequest {
            val d = descriptor
            val c = dec.beginStructure(d)
            val arr = CHILD_SERIALIZERS
            c.decodeSequentially()
            // Object-typed locals start at null, which is also the default for every nullable
            // property, so an absent nullable element needs no mask check when the object is
            // built.
            var dec0: Any? = null
            var dec1: Any? = null
            var dec2: Any? = null
            var dec3: Any? = null
            var dec4: Any? = null
            var dec5: Any? = null
            var dec6: Any? = null
            var dec7: Any? = null
            // Booleans start at false, matching every Boolean default, so these too are passed
            // straight to the constructor.
            var dec8 = false
            var dec9: Any? = null
            var dec10: Any? = null
            var dec11: Any? = null
            var dec12: Any? = null
            var dec13: Any? = null
            var dec14: Any? = null
            var dec15 = false
            var dec16 = false
            var dec17 = false
            var dec18 = false
            var dec19: Any? = null
            var dec20: Any? = null
            var dec21: Any? = null
            var dec22: Any? = null
            // Starts at 0, not the default of 100; the final constructor call replaces it with 100
            // when mask0 bit 23 shows maxNum was never read.
            var dec23 = 0
            var dec24: Any? = null
            var dec25: Any? = null
            var dec26: Any? = null
            var dec27 = false
            var dec28: Any? = null
            var dec29: Any? = null
            var dec30: Any? = null
            var dec31: Any? = null
            var dec32: Any? = null
            var dec33: Any? = null
            var dec34: Any? = null
            var loop = true
            // Presence bitmaps: mask0 bit n records element n for n from 0 to 31, and mask1 bit n
            // records element 32 + n, because one Int holds only 32 bits. For example, wDays at
            // index 34 sets mask1 bit 2.
            var mask0 = 0
            var mask1 = 0
            while (loop) {
                // Yields the index of the next element found in the input, or DECODE_DONE at the
                // end; any other value outside 0..34 reaches the else branch and aborts decoding
                // with UnknownFieldException.
                when (val i = c.decodeElementIndex(d)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        // The value decoded so far is passed in as the previous value, so a
                        // repeated key is handed to the decoder along with the earlier result, and
                        // the later read replaces the local.
                        dec0 = c.decodeNullableSerializableElement(d, 0, GeoRect2.Serializer, dec0)
                        mask0 = mask0 or (1 shl 0)
                    }
                    1 -> {
                        dec1 = c.decodeNullableSerializableElement(d, 1, HciLocationData.Serializer, dec1)
                        mask0 = mask0 or (1 shl 1)
                    }
                    2 -> {
                        // Non-nullable list element: it uses the shared ListSerializer from
                        // CHILD_SERIALIZERS, and the mask bit set next is what later distinguishes
                        // a list that was read from one that was absent.
                        dec2 = c.decodeSerializableElement(d, 2, arr[2]!!, dec2)
                        mask0 = mask0 or (1 shl 2)
                    }
                    3 -> {
                        dec3 = c.decodeSerializableElement(d, 3, arr[3]!!, dec3)
                        mask0 = mask0 or (1 shl 3)
                    }
                    4 -> {
                        dec4 = c.decodeNullableSerializableElement(d, 4, HciLocationData.Serializer, dec4)
                        mask0 = mask0 or (1 shl 4)
                    }
                    5 -> {
                        dec5 = c.decodeSerializableElement(d, 5, arr[5]!!, dec5)
                        mask0 = mask0 or (1 shl 5)
                    }
                    6 -> {
                        dec6 = c.decodeSerializableElement(d, 6, arr[6]!!, dec6)
                        mask0 = mask0 or (1 shl 6)
                    }
                    7 -> {
                        dec7 = c.decodeNullableSerializableElement(d, 7, String.serializer(), dec7)
                        mask0 = mask0 or (1 shl 7)
                    }
                    8 -> {
                        // Primitive Booleans are read directly, so a repeated key simply
                        // overwrites the earlier value.
                        dec8 = c.decodeBooleanElement(d, 8)
                        mask0 = mask0 or (1 shl 8)
                    }
                    9 -> {
                        dec9 = c.decodeNullableSerializableElement(d, 9, String.serializer(), dec9)
                        mask0 = mask0 or (1 shl 9)
                    }
                    10 -> {
                        dec10 = c.decodeNullableSerializableElement(d, 10, String.serializer(), dec10)
                        mask0 = mask0 or (1 shl 10)
                    }
                    11 -> {
                        dec11 = c.decodeNullableSerializableElement(d, 11, String.serializer(), dec11)
                        mask0 = mask0 or (1 shl 11)
                    }
                    12 -> {
                        dec12 = c.decodeNullableSerializableElement(d, 12, String.serializer(), dec12)
                        mask0 = mask0 or (1 shl 12)
                    }
                    13 -> {
                        dec13 = c.decodeNullableSerializableElement(d, 13, String.serializer(), dec13)
                        mask0 = mask0 or (1 shl 13)
                    }
                    14 -> {
                        dec14 = c.decodeNullableSerializableElement(d, 14, String.serializer(), dec14)
                        mask0 = mask0 or (1 shl 14)
                    }
                    15 -> {
                        dec15 = c.decodeBooleanElement(d, 15)
                        mask0 = mask0 or (1 shl 15)
                    }
                    16 -> {
                        dec16 = c.decodeBooleanElement(d, 16)
                        mask0 = mask0 or (1 shl 16)
                    }
                    17 -> {
                        dec17 = c.decodeBooleanElement(d, 17)
                        mask0 = mask0 or (1 shl 17)
                    }
                    18 -> {
                        dec18 = c.decodeBooleanElement(d, 18)
                        mask0 = mask0 or (1 shl 18)
                    }
                    19 -> {
                        dec19 = c.decodeNullableSerializableElement(d, 19, String.serializer(), dec19)
                        mask0 = mask0 or (1 shl 19)
                    }
                    20 -> {
                        dec20 = c.decodeNullableSerializableElement(d, 20, String.serializer(), dec20)
                        mask0 = mask0 or (1 shl 20)
                    }
                    21 -> {
                        dec21 = c.decodeNullableSerializableElement(d, 21, String.serializer(), dec21)
                        mask0 = mask0 or (1 shl 21)
                    }
                    22 -> {
                        dec22 = c.decodeNullableSerializableElement(d, 22, String.serializer(), dec22)
                        mask0 = mask0 or (1 shl 22)
                    }
                    23 -> {
                        // Any Int read here, including 100 or 0, is kept, because bit 23 is set
                        // alongside it.
                        dec23 = c.decodeIntElement(d, 23)
                        mask0 = mask0 or (1 shl 23)
                    }
                    24 -> {
                        dec24 = c.decodeNullableSerializableElement(d, 24, Int.serializer(), dec24)
                        mask0 = mask0 or (1 shl 24)
                    }
                    25 -> {
                        dec25 = c.decodeNullableSerializableElement(d, 25, Int.serializer(), dec25)
                        mask0 = mask0 or (1 shl 25)
                    }
                    26 -> {
                        dec26 = c.decodeSerializableElement(d, 26, arr[26]!!, dec26)
                        mask0 = mask0 or (1 shl 26)
                    }
                    27 -> {
                        dec27 = c.decodeBooleanElement(d, 27)
                        mask0 = mask0 or (1 shl 27)
                    }
                    28 -> {
                        dec28 = c.decodeSerializableElement(d, 28, arr[28]!!, dec28)
                        mask0 = mask0 or (1 shl 28)
                    }
                    29 -> {
                        dec29 = c.decodeNullableSerializableElement(d, 29, String.serializer(), dec29)
                        mask0 = mask0 or (1 shl 29)
                    }
                    30 -> {
                        dec30 = c.decodeNullableSerializableElement(d, 30, Int.serializer(), dec30)
                        mask0 = mask0 or (1 shl 30)
                    }
                    // 1 shl 31 sets the sign bit of an Int, which makes mask0 negative but still
                    // leaves a distinct flag for element 31.
                    31 -> {
                        dec31 = c.decodeNullableSerializableElement(d, 31, String.serializer(), dec31)
                        mask0 = mask0 or (1 shl 31)
                    }
                    // From index 32 on, presence is recorded in mask1; see the mask declarations.
                    32 -> {
                        dec32 = c.decodeNullableSerializableElement(d, 32, String.serializer(), dec32)
                        mask1 = mask1 or (1 shl 0)
                    }
                    33 -> {
                        dec33 = c.decodeNullableSerializableElement(d, 33, String.serializer(), dec33)
                        mask1 = mask1 or (1 shl 1)
                    }
                    34 -> {
                        dec34 = c.decodeNullableSerializableElement(d, 34, String.serializer(), dec34)
                        mask1 = mask1 or (1 shl 2)
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            // Called after DECODE_DONE to pair with the beginStructure call above.
            c.endStructure(d)
            // Elements absent from the input fall back to their default values
            return HimSearchRequest(
                dec0 as GeoRect2?,
                dec1 as HciLocationData?,
                if ((mask0 and (1 shl 2)) == 0) emptyList() else dec2 as List<HimFilter>,
                if ((mask0 and (1 shl 3)) == 0) emptyList() else dec3 as List<HimMessageSortType>,
                dec4 as HciLocationData?,
                if ((mask0 and (1 shl 5)) == 0) AffJnyMode.OFF else dec5 as AffJnyMode,
                if ((mask0 and (1 shl 6)) == 0) AffJnyStopMode.IMP else dec6 as AffJnyStopMode,
                dec7 as String?,
                dec8,
                dec9 as String?,
                dec10 as String?,
                dec11 as String?,
                dec12 as String?,
                dec13 as String?,
                dec14 as String?,
                dec15,
                dec16,
                dec17,
                dec18,
                dec19 as String?,
                dec20 as String?,
                dec21 as String?,
                dec22 as String?,
                if ((mask0 and (1 shl 23)) == 0) 100 else dec23,
                dec24 as Int?,
                dec25 as Int?,
                if ((mask0 and (1 shl 26)) == 0) SearchMode.NOMATCH else dec26 as SearchMode,
                dec27,
                if ((mask0 and (1 shl 28)) == 0) ResElemSelect.ALL else dec28 as ResElemSelect,
                dec29 as String?,
                dec30 as Int?,
                dec31 as String?,
                dec32 as String?,
                dec33 as String?,
                dec34 as String?
            )
        }

        /**
         * Writes elements in index order, each only if shouldEncodeElementDefault asks for
         * defaults at that index or the value differs from the constructor default. With a format
         * that drops defaults, a request whose only non-default setting is maxNum = 50 produces
         * just that one element. A request with maxNum = 100 omits it, and it decodes back to 100
         * anyway.
         */
        @OptIn(ExperimentalSerializationApi::class)
        override fun serialize(enc: Encoder, obj: HimSearchRequest) {
            val d = descriptor
            val c = enc.beginStructure(d)
            val arr = CHILD_SERIALIZERS
            // For nullable properties the default is null, so a null value is written only when
            // the encoder asks for defaults.
            if (c.shouldEncodeElementDefault(d, 0) || obj.bbox != null) {
                c.encodeNullableSerializableElement(d, 0, GeoRect2.Serializer, obj.bbox)
            }
            if (c.shouldEncodeElementDefault(d, 1) || obj.dirLoc != null) {
                c.encodeNullableSerializableElement(d, 1, HciLocationData.Serializer, obj.dirLoc)
            }
            // Compares by list equality, so any empty list, not just the emptyList instance,
            // counts as the default and is skipped.
            if (c.shouldEncodeElementDefault(d, 2) || obj.himFltrL != emptyList<HimFilter>()) {
                c.encodeSerializableElement(d, 2, arr[2]!!, obj.himFltrL)
            }
            if (c.shouldEncodeElementDefault(d, 3) || obj.sortL != emptyList<HimMessageSortType>()) {
                c.encodeSerializableElement(d, 3, arr[3]!!, obj.sortL)
            }
            if (c.shouldEncodeElementDefault(d, 4) || obj.stLoc != null) {
                c.encodeNullableSerializableElement(d, 4, HciLocationData.Serializer, obj.stLoc)
            }
            if (c.shouldEncodeElementDefault(d, 5) || obj.affJnyMode != AffJnyMode.OFF) {
                c.encodeSerializableElement(d, 5, arr[5]!!, obj.affJnyMode)
            }
            if (c.shouldEncodeElementDefault(d, 6) || obj.affJnyStopMode != AffJnyStopMode.IMP) {
                c.encodeSerializableElement(d, 6, arr[6]!!, obj.affJnyStopMode)
            }
            if (c.shouldEncodeElementDefault(d, 7) || obj.allowedTextTags != null) {
                c.encodeNullableSerializableElement(d, 7, String.serializer(), obj.allowedTextTags)
            }
            // A Boolean is written only when it is true or when defaults are requested, since
            // false is its default.
            if (c.shouldEncodeElementDefault(d, 8) || obj.bothDir) {
                c.encodeBooleanElement(d, 8, obj.bothDir)
            }
            if (c.shouldEncodeElementDefault(d, 9) || obj.comp != null) {
                c.encodeNullableSerializableElement(d, 9, String.serializer(), obj.comp)
            }
            if (c.shouldEncodeElementDefault(d, 10) || obj.dailyB != null) {
                c.encodeNullableSerializableElement(d, 10, String.serializer(), obj.dailyB)
            }
            if (c.shouldEncodeElementDefault(d, 11) || obj.dailyE != null) {
                c.encodeNullableSerializableElement(d, 11, String.serializer(), obj.dailyE)
            }
            if (c.shouldEncodeElementDefault(d, 12) || obj.dateB != null) {
                c.encodeNullableSerializableElement(d, 12, String.serializer(), obj.dateB)
            }
            if (c.shouldEncodeElementDefault(d, 13) || obj.dateE != null) {
                c.encodeNullableSerializableElement(d, 13, String.serializer(), obj.dateE)
            }
            if (c.shouldEncodeElementDefault(d, 14) || obj.dept != null) {
                c.encodeNullableSerializableElement(d, 14, String.serializer(), obj.dept)
            }
            if (c.shouldEncodeElementDefault(d, 15) || obj.getChildren) {
                c.encodeBooleanElement(d, 15, obj.getChildren)
            }
            if (c.shouldEncodeElementDefault(d, 16) || obj.getParent) {
                c.encodeBooleanElement(d, 16, obj.getParent)
            }
            if (c.shouldEncodeElementDefault(d, 17) || obj.getPolyline) {
                c.encodeBooleanElement(d, 17, obj.getPolyline)
            }
            if (c.shouldEncodeElementDefault(d, 18) || obj.getUicList) {
                c.encodeBooleanElement(d, 18, obj.getUicList)
            }
            if (c.shouldEncodeElementDefault(d, 19) || obj.lModDateB != null) {
                c.encodeNullableSerializableElement(d, 19, String.serializer(), obj.lModDateB)
            }
            if (c.shouldEncodeElementDefault(d, 20) || obj.lModDateE != null) {
                c.encodeNullableSerializableElement(d, 20, String.serializer(), obj.lModDateE)
            }
            if (c.shouldEncodeElementDefault(d, 21) || obj.lModTimeB != null) {
                c.encodeNullableSerializableElement(d, 21, String.serializer(), obj.lModTimeB)
            }
            if (c.shouldEncodeElementDefault(d, 22) || obj.lModTimeE != null) {
                c.encodeNullableSerializableElement(d, 22, String.serializer(), obj.lModTimeE)
            }
            // This default test must use the same literal 100 as the constructor and deserialize;
            // if they diverge, a value equal to one but not the other would be lost or altered on
            // a round trip.
            if (c.shouldEncodeElementDefault(d, 23) || obj.maxNum != 100) {
                c.encodeIntElement(d, 23, obj.maxNum)
            }
            if (c.shouldEncodeElementDefault(d, 24) || obj.maxPrio != null) {
                c.encodeNullableSerializableElement(d, 24, Int.serializer(), obj.maxPrio)
            }
            if (c.shouldEncodeElementDefault(d, 25) || obj.minPrio != null) {
                c.encodeNullableSerializableElement(d, 25, Int.serializer(), obj.minPrio)
            }
            // Enum elements are compared to their declared default constant and, when written, use
            // the serializer stored at the same index in CHILD_SERIALIZERS.
            if (c.shouldEncodeElementDefault(d, 26) || obj.mode != SearchMode.NOMATCH) {
                c.encodeSerializableElement(d, 26, arr[26]!!, obj.mode)
            }
            if (c.shouldEncodeElementDefault(d, 27) || obj.onlyToday) {
                c.encodeBooleanElement(d, 27, obj.onlyToday)
            }
            if (c.shouldEncodeElementDefault(d, 28) || obj.resElemSelect != ResElemSelect.ALL) {
                c.encodeSerializableElement(d, 28, arr[28]!!, obj.resElemSelect)
            }
            if (c.shouldEncodeElementDefault(d, 29) || obj.srvDays != null) {
                c.encodeNullableSerializableElement(d, 29, String.serializer(), obj.srvDays)
            }
            if (c.shouldEncodeElementDefault(d, 30) || obj.testMode != null) {
                c.encodeNullableSerializableElement(d, 30, Int.serializer(), obj.testMode)
            }
            if (c.shouldEncodeElementDefault(d, 31) || obj.testModeData != null) {
                c.encodeNullableSerializableElement(d, 31, String.serializer(), obj.testModeData)
            }
            if (c.shouldEncodeElementDefault(d, 32) || obj.timeB != null) {
                c.encodeNullableSerializableElement(d, 32, String.serializer(), obj.timeB)
            }
            if (c.shouldEncodeElementDefault(d, 33) || obj.timeE != null) {
                c.encodeNullableSerializableElement(d, 33, String.serializer(), obj.timeE)
            }
            if (c.shouldEncodeElementDefault(d, 34) || obj.wDays != null) {
                c.encodeNullableSerializableElement(d, 34, String.serializer(), obj.wDays)
            }
            // Closes the structure opened above; each branch writes at most one element, so each
            // property appears at most once in the output.
            c.endStructure(d)
        }

        /**
         * Delegates to the interface's own implementation; the class declares no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    }

    /**
     * Holds the serializers shared by childSerializers, deserialize and serialize, indexed like
     * the descriptor. A slot is null where the element's serializer is built inline instead, and
     * the !! at each use site depends on slots 2, 3, 5, 6, 26 and 28 staying filled.
     */
    companion object {
        /**
         * The array is cast to KSerializer<Any?>? elements so that one array can hold serializers
         * for lists and several enums, and be passed to decodeSerializableElement and
         * encodeSerializableElement with Any? values. The cast is unchecked and only holds because
         * each slot matches the property type at its index.
         */
        @Suppress("UNCHECKED_CAST")
        val CHILD_SERIALIZERS = arrayOf(
            null,
            null,
            ListSerializer(HimFilter.serializer()),
            ListSerializer(HimMessageSortType.serializer()),
            null,
            AffJnyModeSerializer,
            AffJnyStopMode.serializer(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            SearchMode.serializer(),
            null,
            ResElemSelectSerializer,
            null,
            null,
            null,
            null,
            null,
            null
        ) as Array<KSerializer<Any?>?>
    }
}

/**
 * Gives the model enum the shorter name used by the affJnyMode property and its default
 * AffJnyMode.OFF.
 */
typealias AffJnyMode = HCIAffJnyMode
/**
 * Short name for the enum used by the resElemSelect property at index 28 and its default
 * ResElemSelect.ALL.
 */
typealias ResElemSelect = HCIHimMessageResultElementSelector

/**
 * Serializer stored at index 5 of CHILD_SERIALIZERS for affJnyMode; it passes the enum's Java
 * class to HciModelEnumSerializer.
 */
object AffJnyModeSerializer : HciModelEnumSerializer<HCIAffJnyMode>(HCIAffJnyMode::class.java)
/**
 * Same pattern for resElemSelect, stored at index 28; AffJnyStopMode and SearchMode instead use
 * their own serializer() functions.
 */
object ResElemSelectSerializer : HciModelEnumSerializer<HCIHimMessageResultElementSelector>(HCIHimMessageResultElementSelector::class.java)
