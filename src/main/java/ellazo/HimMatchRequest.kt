/*
 * Holds the parameters of a HIM match request and converts them to and from kotlinx.serialization
 * formats through a custom serializer, with fltrGrpL as the only required element. The descriptor,
 * childSerializers, deserialize, serialize and the companion serializers array all use one
 * numbering of 37 elements, so their order must stay in step. On decoding, values go into locals,
 * presence bitmasks and a Boolean array, and absent elements fall back to the constructor
 * defaults. On encoding, an element is written only when it differs from its default or the format
 * asks for defaults. The file-level suppression lets the code call internal library members such
 * as throwArrayMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import de.talnolor.hci.model.HCIHimMatchImpactType

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwArrayMissingFieldException

/**
 * Only fltrGrpL has no default. Every other default here is repeated as a literal in
 * Serializer.deserialize (as the substituted value) and in Serializer.serialize (as the comparison
 * value), so changing a default here without changing both places makes encoding and decoding
 * disagree about which values can be left out.
 */
@Serializable(with = HimMatchRequest.Serializer::class)
class HimMatchRequest(
    val fltrGrpL: List<HimMatchFilterGroup>,
    val geoDataL: List<GeoData> = emptyList(),
    val jnyFltrL: List<JourneyFilter> = emptyList(),
    val advanced: Boolean = false,
    val entryExitMode: EntryExitMode = EntryExitMode.INOUT,
    val impact: ImpactMode = ImpactMode.NONE,
    val lineIdMatchConsiderSublines: Boolean = false,
    val lineList: Boolean = false,
    val lineListMode: HimMatchLineListMode = HimMatchLineListMode.ALL,
    val matchEquivRegionMode: EquivalentRegionMode = EquivalentRegionMode.CONFIG,
    val matchEquivStopTypes: MatchEquivStopTypes = MatchEquivStopTypes.CONFIG,
    val matchEquivStopsMode: MatchEquivStopsMode = MatchEquivStopsMode.CONFIG,
    val matchSegments: MatchSegmentsType = MatchSegmentsType.CONFIG,
    val maxRes: Int = 10_000,
    val msgSourceFilter: String? = null,
    val passlist: Boolean = false,
    val retAffOp: Boolean = false,
    val retAffReg: Boolean = false,
    val retAffRoutes: Boolean = false,
    val retAffSt: Boolean = true,
    val retHimJrnResNum: Boolean = false,
    val retHimMsgContent: Boolean = false,
    val retJourneys: Boolean = true,
    val retNonOutputStops: Boolean = false,
    val retOnlyMainMast: Boolean = false,
    val retResNum: Boolean = false,
    val retWarnAll: Boolean = false,
    val serviceBits: Boolean = false,
    val testMode: Int? = null,
    val testModeData: String? = null,
    val trainFromMatch: Boolean = false,
    val trainMatchMode: TrainMatchMode = TrainMatchMode.INTERVAL,
    val trainNameList: Boolean = false,
    val trainNameMatchFormat: Int = -1,
    val trainNumberMatchType: Int = 1,
    val withKw: Boolean = false,
    val withOds: Boolean = true,
) : HciServiceRequest() {

    // As a GeneratedSerializer, this object supplies childSerializers and
    // typeParametersSerializers to the plugin-style descriptor. The with = reference on the class
    // makes serializer lookups for HimMatchRequest resolve here, and the opt-in covers the
    // internal descriptor API it uses.
    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<HimMatchRequest> {

        /**
         * The position of each addElement call is that element's index everywhere else in this
         * file, and 37 must equal the number of calls. Inserting or reordering a name shifts every
         * later index and breaks the decode branches, the encode calls and the companion array at
         * once.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_HimMatch", this, 37).apply {
            // Index 0 is the only element marked non-optional; deserialize enforces its presence
            // itself through the bit-0 check after the loop.
            addElement("fltrGrpL", isOptional = false)
            addElement("geoDataL", isOptional = true)
            addElement("jnyFltrL", isOptional = true)
            addElement("advanced", isOptional = true)
            addElement("entryExitMode", isOptional = true)
            addElement("impact", isOptional = true)
            addElement("lineIdMatchConsiderSublines", isOptional = true)
            addElement("lineList", isOptional = true)
            addElement("lineListMode", isOptional = true)
            addElement("matchEquivRegionMode", isOptional = true)
            addElement("matchEquivStopTypes", isOptional = true)
            addElement("matchEquivStopsMode", isOptional = true)
            addElement("matchSegments", isOptional = true)
            addElement("maxRes", isOptional = true)
            addElement("msgSourceFilter", isOptional = true)
            addElement("passlist", isOptional = true)
            addElement("retAffOp", isOptional = true)
            addElement("retAffReg", isOptional = true)
            addElement("retAffRoutes", isOptional = true)
            addElement("retAffSt", isOptional = true)
            addElement("retHimJrnResNum", isOptional = true)
            addElement("retHimMsgContent", isOptional = true)
            addElement("retJourneys", isOptional = true)
            addElement("retNonOutputStops", isOptional = true)
            addElement("retOnlyMainMast", isOptional = true)
            addElement("retResNum", isOptional = true)
            addElement("retWarnAll", isOptional = true)
            addElement("serviceBits", isOptional = true)
            addElement("testMode", isOptional = true)
            addElement("testModeData", isOptional = true)
            addElement("trainFromMatch", isOptional = true)
            addElement("trainMatchMode", isOptional = true)
            addElement("trainNameList", isOptional = true)
            addElement("trainNameMatchFormat", isOptional = true)
            addElement("trainNumberMatchType", isOptional = true)
            addElement("withKw", isOptional = true)
            addElement("withOds", isOptional = true)
        }

        /**
         * Returns one serializer per element in index order; the plugin-generated descriptor
         * builds its element descriptors from these. Non-null companion entries are reused with
         * !!. The null positions get primitive serializers here, made nullable for msgSourceFilter
         * (14), testMode (28) and testModeData (29).
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                serializers[0]!!,
                serializers[1]!!,
                serializers[2]!!,
                Boolean.serializer(),
                serializers[4]!!,
                serializers[5]!!,
                Boolean.serializer(),
                Boolean.serializer(),
                serializers[8]!!,
                serializers[9]!!,
                serializers[10]!!,
                serializers[11]!!,
                serializers[12]!!,
                Int.serializer(),
                String.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Int.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer(),
                serializers[31]!!,
                Boolean.serializer(),
                Int.serializer(),
                Int.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
            )
        }

        /**
         * Reads elements in whatever order the decoder yields them and builds the instance once at
         * the end, so any element that is left out takes its default. For input with only fltrGrpL
         * and "maxRes": 50, the result has maxRes 50, retAffSt, retJourneys and withOds set to
         * true, and every other field at its constructor default.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): HimMatchRequest {
            val struct = decoder.beginStructure(descriptor)
            // Local alias of the companion array; every index later read with !! holds a non-null
            // entry there.
            val serializers = HimMatchRequest.serializers
            struct.decodeSequentially()
            // Presence masks: bit k of i records element k for k from 0 to 31, and bit k of j
            // records element 32 + k. For example, element 13 sets 8192 (1 shl 13) in i, and
            // element 34 sets 4 (1 shl 2) in j.
            var i = 0
            var j = 0
            // All 20 Boolean elements in element order: slots 0 to 2 are elements 3, 6 and 7;
            // slots 3 to 15 are elements 15 to 27; slot 16 is element 30; slot 17 is 32; slot 18
            // is 35; slot 19 is 36. The constructor call at the end must read the same slots.
            var flags = BooleanArray(20)
            // retAffSt, retJourneys and withOds default to true
            flags[7] = true
            flags[10] = true
            flags[19] = true
            // Non-primitive elements start as null so that the final ?: can put in each
            // constructor default when the element was absent. fltrGrpL stays null only if it was
            // never read, and the mask check catches that case.
            var fltrGrpL: List<HimMatchFilterGroup>? = null
            var geoDataL: List<GeoData>? = null
            var jnyFltrL: List<JourneyFilter>? = null
            var entryExitMode: EntryExitMode? = null
            var impact: ImpactMode? = null
            var lineListMode: HimMatchLineListMode? = null
            var matchEquivRegionMode: EquivalentRegionMode? = null
            var matchEquivStopTypes: MatchEquivStopTypes? = null
            var matchEquivStopsMode: MatchEquivStopsMode? = null
            var matchSegments: MatchSegmentsType? = null
            // Int elements start at their defaults directly, because a non-null primitive local
            // cannot signal absence.
            var maxRes = 10_000
            var msgSourceFilter: String? = null
            var testMode: Int? = null
            var testModeData: String? = null
            var trainMatchMode: TrainMatchMode? = null
            var trainNameMatchFormat = -1
            var trainNumberMatchType = 1
            while (true) {
                // Yields the next element's index, or -1 (CompositeDecoder.DECODE_DONE) once the
                // object has no more elements.
                var idx = struct.decodeElementIndex(descriptor)
                when (idx) {
                    -1 -> break
                    // Each branch stores the decoded value and sets the element's presence bit. If
                    // a key appears twice, the later assignment replaces the local with whatever
                    // the second decode call returns.
                    0 -> { fltrGrpL = struct.decodeSerializableElement(descriptor, 0, serializers[0]!!, fltrGrpL) as List<HimMatchFilterGroup>; i = i or 1 }
                    1 -> { geoDataL = struct.decodeSerializableElement(descriptor, 1, serializers[1]!!, geoDataL) as List<GeoData>; i = i or 2 }
                    2 -> { jnyFltrL = struct.decodeSerializableElement(descriptor, 2, serializers[2]!!, jnyFltrL) as List<JourneyFilter>; i = i or 4 }
                    // Element 3 (advanced) goes to slot 0; decodeBooleanElement reads the
                    // primitive directly because the companion has no entry at this index.
                    3 -> { flags[0] = struct.decodeBooleanElement(descriptor, 3); i = i or 8 }
                    4 -> { entryExitMode = struct.decodeSerializableElement(descriptor, 4, serializers[4]!!, entryExitMode) as EntryExitMode; i = i or 16 }
                    5 -> { impact = struct.decodeSerializableElement(descriptor, 5, serializers[5]!!, impact) as ImpactMode; i = i or 32 }
                    6 -> { flags[1] = struct.decodeBooleanElement(descriptor, 6); i = i or 64 }
                    7 -> { flags[2] = struct.decodeBooleanElement(descriptor, 7); i = i or 128 }
                    8 -> { lineListMode = struct.decodeSerializableElement(descriptor, 8, serializers[8]!!, lineListMode) as HimMatchLineListMode; i = i or 256 }
                    9 -> { matchEquivRegionMode = struct.decodeSerializableElement(descriptor, 9, serializers[9]!!, matchEquivRegionMode) as EquivalentRegionMode; i = i or 512 }
                    10 -> { matchEquivStopTypes = struct.decodeSerializableElement(descriptor, 10, serializers[10]!!, matchEquivStopTypes) as MatchEquivStopTypes; i = i or 1024 }
                    11 -> { matchEquivStopsMode = struct.decodeSerializableElement(descriptor, 11, serializers[11]!!, matchEquivStopsMode) as MatchEquivStopsMode; i = i or 2048 }
                    12 -> { matchSegments = struct.decodeSerializableElement(descriptor, 12, serializers[12]!!, matchSegments) as MatchSegmentsType; i = i or 4096 }
                    // An explicit maxRes replaces the 10_000 preset, including a value equal to
                    // it.
                    13 -> { maxRes = struct.decodeIntElement(descriptor, 13); i = i or 8192 }
                    // Nullable element: an explicit null in the input is stored as null and still
                    // sets the presence bit.
                    14 -> { msgSourceFilter = struct.decodeNullableSerializableElement(descriptor, 14, String.serializer(), msgSourceFilter); i = i or 16384 }
                    15 -> { flags[3] = struct.decodeBooleanElement(descriptor, 15); i = i or 32768 }
                    16 -> { flags[4] = struct.decodeBooleanElement(descriptor, 16); i = i or 65536 }
                    17 -> { flags[5] = struct.decodeBooleanElement(descriptor, 17); i = i or 131072 }
                    18 -> { flags[6] = struct.decodeBooleanElement(descriptor, 18); i = i or 262144 }
                    // Slot 7 is retAffSt, so an explicit false here overrides the true preset set
                    // before the loop.
                    19 -> { flags[7] = struct.decodeBooleanElement(descriptor, 19); i = i or 524288 }
                    20 -> { flags[8] = struct.decodeBooleanElement(descriptor, 20); i = i or 1048576 }
                    21 -> { flags[9] = struct.decodeBooleanElement(descriptor, 21); i = i or 2097152 }
                    22 -> { flags[10] = struct.decodeBooleanElement(descriptor, 22); i = i or 4194304 }
                    23 -> { flags[11] = struct.decodeBooleanElement(descriptor, 23); i = i or 8388608 }
                    24 -> { flags[12] = struct.decodeBooleanElement(descriptor, 24); i = i or 16777216 }
                    25 -> { flags[13] = struct.decodeBooleanElement(descriptor, 25); i = i or 33554432 }
                    26 -> { flags[14] = struct.decodeBooleanElement(descriptor, 26); i = i or 67108864 }
                    27 -> { flags[15] = struct.decodeBooleanElement(descriptor, 27); i = i or 134217728 }
                    28 -> { testMode = struct.decodeNullableSerializableElement(descriptor, 28, Int.serializer(), testMode); i = i or 268435456 }
                    29 -> { testModeData = struct.decodeNullableSerializableElement(descriptor, 29, String.serializer(), testModeData); i = i or 536870912 }
                    30 -> { flags[16] = struct.decodeBooleanElement(descriptor, 30); i = i or 1073741824 }
                    // Element 31 is the top bit of i, which is Integer.MIN_VALUE (1 shl 31), so i
                    // turns negative after this; the bit-0 test below is unaffected.
                    31 -> { trainMatchMode = struct.decodeSerializableElement(descriptor, 31, serializers[31]!!, trainMatchMode) as TrainMatchMode; i = i or Integer.MIN_VALUE }
                    // From index 32 on, presence is recorded in j because i has no bits left.
                    32 -> { flags[17] = struct.decodeBooleanElement(descriptor, 32); j = j or 1 }
                    33 -> { trainNameMatchFormat = struct.decodeIntElement(descriptor, 33); j = j or 2 }
                    34 -> { trainNumberMatchType = struct.decodeIntElement(descriptor, 34); j = j or 4 }
                    35 -> { flags[18] = struct.decodeBooleanElement(descriptor, 35); j = j or 8 }
                    36 -> { flags[19] = struct.decodeBooleanElement(descriptor, 36); j = j or 16 }
                    else -> throw SerializationException("An unknown field for index $idx")
                }
            }
            // Called before the required-element check, so a missing fltrGrpL is reported only
            // after all elements have been read.
            struct.endStructure(descriptor)
            // fltrGrpL is the only required element
            if ((i and 1) != 1) {
                // Passes the seen masks and the required masks (only bit 0 of the first word) so
                // that the library can name the missing element from the descriptor. This call
                // always throws, which is why fltrGrpL!! below is never reached with a null value.
                throwArrayMissingFieldException(intArrayOf(i, j), intArrayOf(1, 0), descriptor)
            }
            // Named arguments map each flag slot back to its property and replace every absent
            // non-primitive element with the same default the constructor declares.
            return HimMatchRequest(
                fltrGrpL = fltrGrpL!!,
                geoDataL = geoDataL ?: emptyList(),
                jnyFltrL = jnyFltrL ?: emptyList(),
                advanced = flags[0],
                entryExitMode = entryExitMode ?: EntryExitMode.INOUT,
                impact = impact ?: ImpactMode.NONE,
                lineIdMatchConsiderSublines = flags[1],
                lineList = flags[2],
                lineListMode = lineListMode ?: HimMatchLineListMode.ALL,
                matchEquivRegionMode = matchEquivRegionMode ?: EquivalentRegionMode.CONFIG,
                matchEquivStopTypes = matchEquivStopTypes ?: MatchEquivStopTypes.CONFIG,
                matchEquivStopsMode = matchEquivStopsMode ?: MatchEquivStopsMode.CONFIG,
                matchSegments = matchSegments ?: MatchSegmentsType.CONFIG,
                maxRes = maxRes,
                msgSourceFilter = msgSourceFilter,
                passlist = flags[3],
                retAffOp = flags[4],
                retAffReg = flags[5],
                retAffRoutes = flags[6],
                retAffSt = flags[7],
                retHimJrnResNum = flags[8],
                retHimMsgContent = flags[9],
                retJourneys = flags[10],
                retNonOutputStops = flags[11],
                retOnlyMainMast = flags[12],
                retResNum = flags[13],
                retWarnAll = flags[14],
                serviceBits = flags[15],
                testMode = testMode,
                testModeData = testModeData,
                trainFromMatch = flags[16],
                trainMatchMode = trainMatchMode ?: TrainMatchMode.INTERVAL,
                trainNameList = flags[17],
                trainNameMatchFormat = trainNameMatchFormat,
                trainNumberMatchType = trainNumberMatchType,
                withKw = flags[18],
                withOds = flags[19],
            )
        }

        /**
         * Always writes fltrGrpL, then writes the optional elements in ascending index order. Each
         * one is written only if it differs from its default or shouldEncodeElementDefault returns
         * true (for Json, that is the encodeDefaults setting). Example: maxRes 500 with all else
         * default produces only fltrGrpL and maxRes, and decoding that output restores 500 and
         * rebuilds the rest from defaults.
         */
        override fun serialize(encoder: Encoder, value: HimMatchRequest) {
            val struct = encoder.beginStructure(descriptor)
            // Required element, so it is written with no default test.
            struct.encodeSerializableElement(descriptor, 0, serializers[0]!!, value.fltrGrpL)
            // The list is compared by content with an empty list, so any non-empty list is written
            // and an empty one is left out.
            if (struct.shouldEncodeElementDefault(descriptor, 1) || value.geoDataL != emptyList<GeoData>()) {
                struct.encodeSerializableElement(descriptor, 1, serializers[1]!!, value.geoDataL)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 2) || value.jnyFltrL != emptyList<JourneyFilter>()) {
                struct.encodeSerializableElement(descriptor, 2, serializers[2]!!, value.jnyFltrL)
            }
            // For a Boolean that defaults to false, the value itself is the test: true is written
            // and false is left out.
            if (struct.shouldEncodeElementDefault(descriptor, 3) || value.advanced) {
                struct.encodeBooleanElement(descriptor, 3, value.advanced)
            }
            // Enum elements are written only when they differ from the constant that deserialize
            // substitutes when the element is absent.
            if (struct.shouldEncodeElementDefault(descriptor, 4) || value.entryExitMode != EntryExitMode.INOUT) {
                struct.encodeSerializableElement(descriptor, 4, serializers[4]!!, value.entryExitMode)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 5) || value.impact != ImpactMode.NONE) {
                struct.encodeSerializableElement(descriptor, 5, serializers[5]!!, value.impact)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 6) || value.lineIdMatchConsiderSublines) {
                struct.encodeBooleanElement(descriptor, 6, value.lineIdMatchConsiderSublines)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 7) || value.lineList) {
                struct.encodeBooleanElement(descriptor, 7, value.lineList)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 8) || value.lineListMode != HimMatchLineListMode.ALL) {
                struct.encodeSerializableElement(descriptor, 8, serializers[8]!!, value.lineListMode)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 9) || value.matchEquivRegionMode != EquivalentRegionMode.CONFIG) {
                struct.encodeSerializableElement(descriptor, 9, serializers[9]!!, value.matchEquivRegionMode)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 10) || value.matchEquivStopTypes != MatchEquivStopTypes.CONFIG) {
                struct.encodeSerializableElement(descriptor, 10, serializers[10]!!, value.matchEquivStopTypes)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 11) || value.matchEquivStopsMode != MatchEquivStopsMode.CONFIG) {
                struct.encodeSerializableElement(descriptor, 11, serializers[11]!!, value.matchEquivStopsMode)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 12) || value.matchSegments != MatchSegmentsType.CONFIG) {
                struct.encodeSerializableElement(descriptor, 12, serializers[12]!!, value.matchSegments)
            }
            // Written only when maxRes is not 10_000; deserialize presets the same literal, so the
            // two must change together.
            if (struct.shouldEncodeElementDefault(descriptor, 13) || value.maxRes != 10_000) {
                struct.encodeIntElement(descriptor, 13, value.maxRes)
            }
            // Nullable elements are left out when null. When the format asks for defaults, null is
            // written explicitly through the nullable path.
            if (struct.shouldEncodeElementDefault(descriptor, 14) || value.msgSourceFilter != null) {
                struct.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.msgSourceFilter)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 15) || value.passlist) {
                struct.encodeBooleanElement(descriptor, 15, value.passlist)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 16) || value.retAffOp) {
                struct.encodeBooleanElement(descriptor, 16, value.retAffOp)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 17) || value.retAffReg) {
                struct.encodeBooleanElement(descriptor, 17, value.retAffReg)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 18) || value.retAffRoutes) {
                struct.encodeBooleanElement(descriptor, 18, value.retAffRoutes)
            }
            // retAffSt defaults to true, so the test is negated and only false is written.
            // retJourneys (22) and withOds (36) below follow the same pattern.
            if (struct.shouldEncodeElementDefault(descriptor, 19) || !value.retAffSt) {
                struct.encodeBooleanElement(descriptor, 19, value.retAffSt)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 20) || value.retHimJrnResNum) {
                struct.encodeBooleanElement(descriptor, 20, value.retHimJrnResNum)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 21) || value.retHimMsgContent) {
                struct.encodeBooleanElement(descriptor, 21, value.retHimMsgContent)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 22) || !value.retJourneys) {
                struct.encodeBooleanElement(descriptor, 22, value.retJourneys)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 23) || value.retNonOutputStops) {
                struct.encodeBooleanElement(descriptor, 23, value.retNonOutputStops)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 24) || value.retOnlyMainMast) {
                struct.encodeBooleanElement(descriptor, 24, value.retOnlyMainMast)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 25) || value.retResNum) {
                struct.encodeBooleanElement(descriptor, 25, value.retResNum)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 26) || value.retWarnAll) {
                struct.encodeBooleanElement(descriptor, 26, value.retWarnAll)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 27) || value.serviceBits) {
                struct.encodeBooleanElement(descriptor, 27, value.serviceBits)
            }
            // testMode is written when it is non-null, so any value, 0 included, appears in the
            // output.
            if (struct.shouldEncodeElementDefault(descriptor, 28) || value.testMode != null) {
                struct.encodeNullableSerializableElement(descriptor, 28, Int.serializer(), value.testMode)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 29) || value.testModeData != null) {
                struct.encodeNullableSerializableElement(descriptor, 29, String.serializer(), value.testModeData)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 30) || value.trainFromMatch) {
                struct.encodeBooleanElement(descriptor, 30, value.trainFromMatch)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 31) || value.trainMatchMode != TrainMatchMode.INTERVAL) {
                struct.encodeSerializableElement(descriptor, 31, serializers[31]!!, value.trainMatchMode)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 32) || value.trainNameList) {
                struct.encodeBooleanElement(descriptor, 32, value.trainNameList)
            }
            // trainNameMatchFormat defaults to -1, so 0 counts as a non-default value and is
            // written.
            if (struct.shouldEncodeElementDefault(descriptor, 33) || value.trainNameMatchFormat != -1) {
                struct.encodeIntElement(descriptor, 33, value.trainNameMatchFormat)
            }
            // trainNumberMatchType defaults to 1, matching the preset of the local in deserialize.
            if (struct.shouldEncodeElementDefault(descriptor, 34) || value.trainNumberMatchType != 1) {
                struct.encodeIntElement(descriptor, 34, value.trainNumberMatchType)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 35) || value.withKw) {
                struct.encodeBooleanElement(descriptor, 35, value.withKw)
            }
            if (struct.shouldEncodeElementDefault(descriptor, 36) || !value.withOds) {
                struct.encodeBooleanElement(descriptor, 36, value.withOds)
            }
            struct.endStructure(descriptor)
        }

        /**
         * HimMatchRequest has no type parameters, so there are no type-argument serializers to
         * report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    // Shared by Serializer for the non-primitive elements; both encoding and decoding read entries
    // from here by element index.
    companion object {
        /**
         * One entry per element index, 37 in all. A null entry marks an element that is handled by
         * primitive encode and decode calls instead. The unchecked cast to KSerializer<Any?> lets
         * each decode result be cast back to its property type where it is read. Index 5 uses
         * ImpactModeSerializer, and index 31 is the only non-null entry after 12.
         */
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any?>?> = arrayOf<KSerializer<*>?>(
            ListSerializer(HimMatchFilterGroup.serializer()),
            ListSerializer(GeoData.serializer()),
            ListSerializer(JourneyFilter.Serializer),
            null,
            EntryExitMode.serializer(),
            ImpactModeSerializer,
            null,
            null,
            HimMatchLineListMode.serializer(),
            EquivalentRegionMode.serializer(),
            MatchEquivStopTypes.serializer(),
            MatchEquivStopsMode.serializer(),
            MatchSegmentsType.serializer(),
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
            TrainMatchMode.serializer(),
            null,
            null,
            null,
            null,
            null,
        ) as Array<KSerializer<Any?>?>

    }
}

/**
 * Gives the model enum HCIHimMatchImpactType the local name ImpactMode; both names denote the same
 * type.
 */
typealias ImpactMode = HCIHimMatchImpactType

/**
 * Enum serializer placed at index 5 of the companion array; it hands the enum's Java class to
 * HciModelEnumSerializer.
 */
object ImpactModeSerializer : HciModelEnumSerializer<HCIHimMatchImpactType>(HCIHimMatchImpactType::class.java)
