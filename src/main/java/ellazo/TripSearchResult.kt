/*
 * Holds a trip search result of twenty optional elements and converts it through a hand-written
 * kotlinx.serialization Serializer. Decoding records each element it meets as one bit of a mask
 * and passes that mask to the secondary constructor, which keeps the values for set bits and uses
 * null, an empty list or 0 otherwise. Encoding walks the same indices and skips any element still
 * at that default unless the format asks for defaults. sotCtxt, bfATS and bfIOSTS read var backing
 * fields through DbVersionCheck delegates, while the serializer touches only the backing fields.
 * RequestContext at the end aliases haf.SotContext.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Element index i refers to the same field in five places: the descriptor, childSerializers,
 * deserialize, serialize and the constructor's bit 1 shl i. Adding, removing or reordering a field
 * means changing all five together.
 */
@Serializable(with = TripSearchResult.Serializer::class) class TripSearchResult : HciResultBase {
    val common: CommonData?
    val outConGrpSettings: ConnectionScoreGroupSettings?
    val outConL: List<ConnectionData>
    val outGlobMsgL: List<HciInfoTextRef>
    val resultStatus: ResultStatus?
    val retConGrpSettings: ConnectionScoreGroupSettings?
    val retConL: List<ConnectionData>
    val retGlobMsgL: List<HciInfoTextRef>
    /**
     * Raw decoded value behind sotCtxt; the serializer reads and writes this field, so its value
     * survives a decode and encode round trip regardless of the version check that sotCtxt
     * applies.
     */
    var sotCtxtValue: RequestContext?
    val techMsgL: List<String>
    val trfRes: HciTariffInfo?
    var bfATSValue: Int
    var bfIOSTSValue: Int
    /**
     * fpB through retCtxScrF are plain nullable strings at element indices 13 to 19 with no
     * version gate.
     */
    val fpB: String?
    val fpE: String?
    val outCtxScrB: String?
    val outCtxScrF: String?
    val planrtTS: String?
    val retCtxScrB: String?
    val retCtxScrF: String?

    // The following properties read their backing values only for the listed interface versions.
    val sotCtxt: RequestContext? by DbVersionCheck.delegate(this::sotCtxtValue, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9",
        "DB.VD.10", "DB.VD.11")

    /**
     * Its version list matches sotCtxt's up to DB.R22.08.a but has none of the DB.VD entries. 0 is
     * passed as the delegate's default, the same value the constructors give bfATSValue when the
     * element is absent.
     */
    val bfATS: Int by DbVersionCheck.delegateWithDefault(0, this::bfATSValue, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")

    /**
     * Uses exactly the same version list and default as bfATS.
     */
    val bfIOSTS: Int by DbVersionCheck.delegateWithDefault(0, this::bfIOSTSValue, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")

    /**
     * Sets every field to the value the mask constructor uses for an absent element, so serialize
     * sees all twenty elements at their defaults and, unless the format encodes defaults, writes
     * an empty structure.
     */
    constructor() : super() {
        common = null
        outConGrpSettings = null
        outConL = emptyList()
        outGlobMsgL = emptyList()
        resultStatus = null
        retConGrpSettings = null
        retConL = emptyList()
        retGlobMsgL = emptyList()
        sotCtxtValue = null
        techMsgL = emptyList()
        trfRes = null
        bfATSValue = 0
        bfIOSTSValue = 0
        fpB = null
        fpE = null
        outCtxScrB = null
        outCtxScrF = null
        planrtTS = null
        retCtxScrB = null
        retCtxScrF = null
    }

    // Used by the serializer: each bit of seenMask marks a field present in the input, absent ones get their defaults.
    constructor(
        seenMask: Int,
        common: CommonData?,
        outConGrpSettings: ConnectionScoreGroupSettings?,
        outConL: List<ConnectionData>?,
        outGlobMsgL: List<HciInfoTextRef>?,
        resultStatus: ResultStatus?,
        retConGrpSettings: ConnectionScoreGroupSettings?,
        retConL: List<ConnectionData>?,
        retGlobMsgL: List<HciInfoTextRef>?,
        sotCtxt: RequestContext?,
        techMsgL: List<String>?,
        trfRes: HciTariffInfo?,
        bfATS: Int,
        bfIOSTS: Int,
        fpB: String?,
        fpE: String?,
        outCtxScrB: String?,
        outCtxScrF: String?,
        planrtTS: String?,
        retCtxScrB: String?,
        retCtxScrF: String?
    ) : super(seenMask) {
        // Bit i guards descriptor element i: bit 1 is common, 2 is outConGrpSettings, 4 is
        // outConL, and the value doubles up to 0x80000 for element 19. For example, a mask of
        // 0x805 keeps common, outConL and bfATS and defaults the other seventeen.
        this.common = if ((seenMask and 1) == 0) null else common
        this.outConGrpSettings = if ((seenMask and 2) == 0) null else outConGrpSettings
        // Lists are non-null properties, so a set bit asserts the argument with !!. deserialize
        // sets these bits only after a non-nullable decode, while a direct caller that passes null
        // with the bit set gets a NullPointerException.
        this.outConL = if ((seenMask and 4) == 0) emptyList() else outConL!!
        this.outGlobMsgL = if ((seenMask and 8) == 0) emptyList() else outGlobMsgL!!
        this.resultStatus = if ((seenMask and 0x10) == 0) null else resultStatus
        this.retConGrpSettings = if ((seenMask and 0x20) == 0) null else retConGrpSettings
        this.retConL = if ((seenMask and 0x40) == 0) emptyList() else retConL!!
        this.retGlobMsgL = if ((seenMask and 0x80) == 0) emptyList() else retGlobMsgL!!
        // Bit 0x100 is 1 shl 8, element 8; the value goes into the backing field, not into the
        // delegated sotCtxt.
        this.sotCtxtValue = if ((seenMask and 0x100) == 0) null else sotCtxt
        this.techMsgL = if ((seenMask and 0x200) == 0) emptyList() else techMsgL!!
        this.trfRes = if ((seenMask and 0x400) == 0) null else trfRes
        // Absent integers become 0, the same default serialize compares against before writing
        // bfATS and bfIOSTS.
        this.bfATSValue = if ((seenMask and 0x800) == 0) 0 else bfATS
        this.bfIOSTSValue = if ((seenMask and 0x1000) == 0) 0 else bfIOSTS
        this.fpB = if ((seenMask and 0x2000) == 0) null else fpB
        this.fpE = if ((seenMask and 0x4000) == 0) null else fpE
        this.outCtxScrB = if ((seenMask and 0x8000) == 0) null else outCtxScrB
        this.outCtxScrF = if ((seenMask and 0x10000) == 0) null else outCtxScrF
        this.planrtTS = if ((seenMask and 0x20000) == 0) null else planrtTS
        this.retCtxScrB = if ((seenMask and 0x40000) == 0) null else retCtxScrB
        // 0x80000 is 1 shl 19, the last of the twenty bits; these assignments read no higher bit
        // of seenMask.
        this.retCtxScrF = if ((seenMask and 0x80000) == 0) null else retCtxScrF
    }

    companion object {
    }

    object Serializer : GeneratedSerializer<TripSearchResult> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_TripSearch", this, 20).apply {
                addElement("common", true);
                addElement("outConGrpSettings", true);
                addElement("outConL", true);
                addElement("outGlobMsgL", true);
                addElement("resultStatus", true);
                addElement("retConGrpSettings", true);
                addElement("retConL", true);
                addElement("retGlobMsgL", true);
                addElement("sotCtxt", true);
                addElement("techMsgL", true);
                addElement("trfRes", true);
                addElement("bfATS", true);
                addElement("bfIOSTS", true);
                addElement("fpB", true);
                addElement("fpE", true);
                addElement("outCtxScrB", true);
                addElement("outCtxScrF", true);
                addElement("planrtTS", true);
                addElement("retCtxScrB", true);
                addElement("retCtxScrF", true);
            };
        /**
         * Cache indexed by element index that holds a serializer only at the list-typed indices 2,
         * 3, 6, 7 and 9. Every other slot is null because childSerializers, deserialize and
         * serialize build those serializers inline.
         */
        private val serializers: Array<kotlinx.serialization.KSerializer<*>?> = arrayOf<kotlinx.serialization.KSerializer<*>?>(null,
            null,
            ListSerializer(ConnectionData.serializer()),
            ListSerializer(HciInfoTextRef.Serializer),
            null,
            null,
            ListSerializer(ConnectionData.serializer()),
            ListSerializer(HciInfoTextRef.Serializer),
            null,
            ListSerializer(String.serializer()),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null);

        /**
         * Returns one serializer per element in descriptor order, wrapping the nullable types with
         * .nullable and taking the list ones from the cache; the !! holds because those five slots
         * are filled above.
         */
        public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf<kotlinx.serialization.KSerializer<*>>(
            CommonData.Serializer.nullable,
            ConnectionScoreGroupSettings.serializer().nullable,
            this.serializers[2]!!,
            this.serializers[3]!!,
            ResultStatus.serializer().nullable,
            ConnectionScoreGroupSettings.serializer().nullable,
            this.serializers[6]!!,
            this.serializers[7]!!,
            RequestContext.serializer().nullable,
            this.serializers[9]!!,
            HciTariffInfo.serializer().nullable,
            Int.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable);

        /**
         * The unchecked casts below narrow cached KSerializer<*> entries to the list types they
         * were built for.
         */
        @Suppress("UNCHECKED_CAST")
        public override fun deserialize(decoder: Decoder): TripSearchResult {
            val descriptor = this.descriptor;
            // Each local starts at the same default the mask constructor would use, so an element
            // that is never read ends at that value either way.
            var commonsData : CommonData? = null
            var outConnSettingsGroup : ConnectionScoreGroupSettings? = null
            var outConL : List<ConnectionData>? = null
            var outGlobMsgL : List<HciInfoTextRef>? = null
            var resultStatus : ResultStatus? = null
            var retConnSettingsGroup : ConnectionScoreGroupSettings? = null
            var retConL : List<ConnectionData>? = null
            var retGlobMsgL : List<HciInfoTextRef>? = null
            var sotCtxt : RequestContext? = null
            var techMsgL : List<String>? = null
            var trfRes : HciTariffInfo? = null
            var bfATS : Int = 0
            var bfIOSTS : Int = 0
            var fpB : String? = null
            var fpE : String? = null
            var outCtxScrB : String? = null
            var outCtxScrF : String? = null
            var planrtTS : String? = null
            var retCtxScrB : String? = null
            var retCtxScrF : String? = null
            // Gains bit 1 shl i for each element index i that is decoded, and becomes the
            // constructor's seenMask.
            var forcedSerializationFlags : Int = 0
            val beginDecode = decoder.beginStructure(descriptor);
            // Its Boolean result is discarded, so elements are always read through the
            // decodeElementIndex loop, which accepts them in any order.
            beginDecode.decodeSequentially();
            var reading : Boolean = true;
            while(reading) {
                // The decoder returns -1 (DECODE_DONE) once the structure is exhausted; any other
                // value outside 0..19, such as UNKNOWN_NAME, reaches the else branch and throws
                // UnknownFieldException.
                val index : Int = beginDecode.decodeElementIndex(descriptor);
                when(index) {
                    -1 -> reading = false
                    0 -> {
                        // The current value is passed back as the previous value, so a key met
                        // twice is decoded again with it, and its bit is simply set once more.
                        commonsData = beginDecode.decodeNullableSerializableElement(descriptor,0,CommonData.Serializer,commonsData);
                        forcedSerializationFlags = (forcedSerializationFlags or 1);
                    }
                    1 -> {
                        outConnSettingsGroup = beginDecode.decodeNullableSerializableElement(descriptor,1,ConnectionScoreGroupSettings.serializer(),outConnSettingsGroup);
                        forcedSerializationFlags = (forcedSerializationFlags or 2);
                    }
                    2 -> {
                        // The non-nullable decode call means outConL is non-null whenever bit 4 is
                        // set, which the constructor's !! depends on; the cast is unchecked
                        // because the cache is typed KSerializer<*>.
                        outConL = beginDecode.decodeSerializableElement(descriptor,2, this.serializers[2] as KSerializer<List<ConnectionData>>, outConL);
                        forcedSerializationFlags = (forcedSerializationFlags or 4);
                    }
                    3 -> {
                        outGlobMsgL = beginDecode.decodeSerializableElement(descriptor,3, this.serializers[3] as KSerializer<List<HciInfoTextRef>>, outGlobMsgL);
                        forcedSerializationFlags = (forcedSerializationFlags or 8);
                    }
                    4 -> {
                        resultStatus = beginDecode.decodeNullableSerializableElement(descriptor,4,ResultStatus.serializer(),resultStatus);
                        forcedSerializationFlags = (forcedSerializationFlags or 16);
                    }
                    5 -> {
                        retConnSettingsGroup = beginDecode.decodeNullableSerializableElement(descriptor,5,ConnectionScoreGroupSettings.serializer(),retConnSettingsGroup);
                        forcedSerializationFlags = (forcedSerializationFlags or 32);
                    }
                    6 -> {
                        retConL = beginDecode.decodeSerializableElement(descriptor,6, this.serializers[6] as KSerializer<List<ConnectionData>>, retConL);
                        forcedSerializationFlags = (forcedSerializationFlags or 64);
                    }
                    7 -> {
                        retGlobMsgL = beginDecode.decodeSerializableElement(descriptor,7, this.serializers[7] as KSerializer<List<HciInfoTextRef>>, retGlobMsgL);
                        forcedSerializationFlags = (forcedSerializationFlags or 128);
                    }
                    8 -> {
                        sotCtxt = beginDecode.decodeNullableSerializableElement(descriptor,8,RequestContext.serializer(),sotCtxt);
                        forcedSerializationFlags = (forcedSerializationFlags or 256);
                    }
                    9 -> {
                        techMsgL = beginDecode.decodeSerializableElement(descriptor,9, this.serializers[9] as KSerializer<List<String>>, techMsgL);
                        forcedSerializationFlags = (forcedSerializationFlags or 512);
                    }
                    10 -> {
                        trfRes = beginDecode.decodeNullableSerializableElement(descriptor,10,HciTariffInfo.serializer(),trfRes);
                        forcedSerializationFlags = (forcedSerializationFlags or 1024);
                    }
                    11 -> {
                        // Integers are decoded directly with no previous value, so a repeated key
                        // keeps the last value read.
                        bfATS = beginDecode.decodeIntElement(descriptor,11);
                        forcedSerializationFlags = (forcedSerializationFlags or 2048);
                    }
                    12 -> {
                        bfIOSTS = beginDecode.decodeIntElement(descriptor,12);
                        forcedSerializationFlags = (forcedSerializationFlags or 4096);
                    }
                    13 -> {
                        fpB = beginDecode.decodeNullableSerializableElement(descriptor,13,String.serializer(),fpB);
                        forcedSerializationFlags = (forcedSerializationFlags or 8192);
                    }
                    14 -> {
                        fpE = beginDecode.decodeNullableSerializableElement(descriptor,14,String.serializer(),fpE);
                        forcedSerializationFlags = (forcedSerializationFlags or 16384);
                    }
                    15 -> {
                        outCtxScrB = beginDecode.decodeNullableSerializableElement(descriptor,15,String.serializer(),outCtxScrB);
                        // From here the flags are written in hex: 0x8000 is 32768, which is 1 shl
                        // 15 for element 15.
                        forcedSerializationFlags = (forcedSerializationFlags or 0x00008000);
                    }
                    16 -> {
                        outCtxScrF = beginDecode.decodeNullableSerializableElement(descriptor,16,String.serializer(),outCtxScrF);
                        forcedSerializationFlags = (forcedSerializationFlags or 0x00010000);
                    }
                    17 -> {
                        planrtTS = beginDecode.decodeNullableSerializableElement(descriptor,17,String.serializer(),planrtTS);
                        forcedSerializationFlags = (forcedSerializationFlags or 0x00020000);
                    }
                    18 -> {
                        retCtxScrB = beginDecode.decodeNullableSerializableElement(descriptor,18,String.serializer(),retCtxScrB);
                        forcedSerializationFlags = (forcedSerializationFlags or 0x00040000);
                    }
                    19 -> {
                        retCtxScrF = beginDecode.decodeNullableSerializableElement(descriptor,19,String.serializer(),retCtxScrF);
                        // 524288 equals 0x80000, the bit the constructor tests for retCtxScrF.
                        forcedSerializationFlags = (forcedSerializationFlags or 524288);
                    }
                    else -> throw UnknownFieldException(index);
                }
            }

            // Ends decoding before construction, so the mask holds every element the input
            // supplied.
            beginDecode.endStructure(descriptor);
            // Arguments follow the constructor's parameter order, which matches element order;
            // swapping two neighbours of the same type, such as any of the seven trailing strings,
            // would still compile.
            return TripSearchResult(forcedSerializationFlags,
                commonsData,
                outConnSettingsGroup,
                outConL,
                outGlobMsgL,
                resultStatus,
                retConnSettingsGroup,
                retConL,
                retGlobMsgL,
                sotCtxt,
                techMsgL,
                trfRes,
                bfATS,
                bfIOSTS,
                fpB,
                fpE,
                outCtxScrB,
                outCtxScrF,
                planrtTS,
                retCtxScrB,
                retCtxScrF,
                );
        }

        @Suppress("UNCHECKED_CAST")
        public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TripSearchResult) {
            val descriptor = this.descriptor;
            val output = encoder.beginStructure(descriptor);

            // Each element is written when shouldEncodeElementDefault reports that the format
            // wants defaults, or when its value differs from the constructor default. With Json's
            // default settings, the null values here are therefore left out.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.common != null ) {
                output.encodeNullableSerializableElement(descriptor, 0, CommonData.Serializer, value.common )
            }

            if (output.shouldEncodeElementDefault(descriptor, 1) || value.outConGrpSettings != null ) {
                output.encodeNullableSerializableElement(descriptor, 1, ConnectionScoreGroupSettings.serializer(), value.outConGrpSettings )
            }

            // Compared with listOf() by equals, so any empty list, whatever its implementation,
            // counts as the default and is skipped.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.outConL != listOf<ConnectionData>() ) {
                output.encodeSerializableElement(descriptor, 2, this.serializers[2] as KSerializer<List<ConnectionData>>, value.outConL )
            }

            if (output.shouldEncodeElementDefault(descriptor, 3) || value.outGlobMsgL != listOf<HciInfoTextRef>() ) {
                output.encodeSerializableElement(descriptor, 3, this.serializers[3] as KSerializer<List<HciInfoTextRef>>, value.outGlobMsgL )
            }

            if (output.shouldEncodeElementDefault(descriptor, 4) || value.resultStatus != null ) {
                output.encodeNullableSerializableElement(descriptor, 4, ResultStatus.serializer(), value.resultStatus )
            }

            if (output.shouldEncodeElementDefault(descriptor, 5) || value.retConGrpSettings != null ) {
                output.encodeNullableSerializableElement(descriptor, 5, ConnectionScoreGroupSettings.serializer(), value.retConGrpSettings )
            }

            if (output.shouldEncodeElementDefault(descriptor, 6) || value.retConL != listOf<ConnectionData>() ) {
                output.encodeSerializableElement(descriptor, 6, this.serializers[6] as KSerializer<List<ConnectionData>>, value.retConL )
            }

            if (output.shouldEncodeElementDefault(descriptor, 7) || value.retGlobMsgL != listOf<HciInfoTextRef>() ) {
                output.encodeSerializableElement(descriptor, 7, this.serializers[7] as KSerializer<List<HciInfoTextRef>>, value.retGlobMsgL )
            }

            // Encodes the backing field rather than the delegated sotCtxt, so the stored value is
            // written regardless of the version check.
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.sotCtxtValue != null ) {
                output.encodeNullableSerializableElement(descriptor, 8, RequestContext.serializer(), value.sotCtxtValue )
            }

            if (output.shouldEncodeElementDefault(descriptor, 9) || value.techMsgL != listOf<String>() ) {
                output.encodeSerializableElement(descriptor, 9, this.serializers[9] as KSerializer<List<String>>, value.techMsgL )
            }

            if (output.shouldEncodeElementDefault(descriptor, 10) || value.trfRes != null ) {
                output.encodeNullableSerializableElement(descriptor, 10, HciTariffInfo.serializer(), value.trfRes )
            }

            // The raw bfATSValue is written in the same way; a value of 0 is treated as absent and
            // omitted.
            if (output.shouldEncodeElementDefault(descriptor, 11) || value.bfATSValue != 0 ) {
                output.encodeIntElement(descriptor, 11, value.bfATSValue)
            }

            if (output.shouldEncodeElementDefault(descriptor, 12) || value.bfIOSTSValue != 0 ) {
                output.encodeIntElement(descriptor, 12, value.bfIOSTSValue)
            }

            if (output.shouldEncodeElementDefault(descriptor, 13) || value.fpB != null ) {
                output.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.fpB )
            }

            if (output.shouldEncodeElementDefault(descriptor, 14) || value.fpE != null ) {
                output.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.fpE )
            }

            if (output.shouldEncodeElementDefault(descriptor, 15) || value.outCtxScrB != null ) {
                output.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.outCtxScrB )
            }

            if (output.shouldEncodeElementDefault(descriptor, 16) || value.outCtxScrF != null ) {
                output.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.outCtxScrF )
            }

            if (output.shouldEncodeElementDefault(descriptor, 17) || value.planrtTS != null ) {
                output.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.planrtTS )
            }

            if (output.shouldEncodeElementDefault(descriptor, 18) || value.retCtxScrB != null ) {
                output.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.retCtxScrB )
            }

            if (output.shouldEncodeElementDefault(descriptor, 19) || value.retCtxScrF != null ) {
                output.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.retCtxScrF )
            }
            // Closes the structure opened above; elements skipped as defaults are simply missing,
            // and decoding restores them through the optional flags.
            output.endStructure(descriptor);
            return;
        }

        /**
         * TripSearchResult is not generic, so there are no type-parameter serializers.
         */
        public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<kotlinx.serialization.KSerializer<*>>();
    }
}

/**
 * Lets code name haf.SotContext as RequestContext, the type of sotCtxt above.
 */
typealias RequestContext = haf.SotContext

/**
 * Read-only aliases that forward straight to members of haf.SotContext; they add no checks, so
 * their nullability and values are exactly those of the underlying members.
 */
val RequestContext.locationMode: haf.LocationMode get() = locMode
val RequestContext.trainName: String? get() = tName
val RequestContext.trainLocX: Int? get() = ctLocX
val RequestContext.cnLocX2: Int? get() = cnLocX
val RequestContext.cnMissedLocX2: Int? get() = pLocX
