/*
 * Holds a search-on-trip result as twenty optional fields and supplies a hand-written
 * kotlinx.serialization serializer for them. Each field has a fixed index from 0 to 19. That index
 * must name the same field in the descriptor's addElement order, in typeSerializers, in
 * childSerializers, in the when branches of deserialize and in the blocks of serialize.
 * Deserialize collects elements in whatever order the decoder reports them, fills absent ones with
 * the constructor defaults and builds the object. Serialize writes only the elements that differ
 * from those defaults, unless the format asks for defaults. On construction, sotCtxt, bfATS and
 * bfIOSTS are passed by reference to DbVersionCheck along with lists of version labels.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import haf.SotContext

import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Points serializer() lookups and every format at the nested Serializer object. The constructor
 * defaults (null, empty list, 0) are the values deserialize falls back to and serialize compares
 * against, so changing a default means changing it in all three places.
 */
@Serializable(with = SearchOnTripResult.Serializer::class)
class SearchOnTripResult(
    val common: CommonData? = null,
    val outConGrpSettings: ConnectionScoreGroupSettings? = null,
    val outConL: List<ConnectionData> = emptyList(),
    val outGlobMsgL: List<GlobalMessage> = emptyList(),
    val resultStatus: ResultStatus? = null,
    val retConGrpSettings: ConnectionScoreGroupSettings? = null,
    val retConL: List<ConnectionData> = emptyList(),
    val retGlobMsgL: List<GlobalMessage> = emptyList(),
    var sotCtxt: SotContext? = null,
    val techMsgL: List<String> = emptyList(),
    val trfRes: TariffResult? = null,
    var bfATS: Int = 0,
    var bfIOSTS: Int = 0,
    val fpB: String? = null,
    val fpE: String? = null,
    val outCtxScrB: String? = null,
    val outCtxScrF: String? = null,
    val planrtTS: String? = null,
    val retCtxScrB: String? = null,
    val retCtxScrF: String? = null
) : HciResultBase() {

    /**
     * Built from a bound reference to sotCtxt plus the full label list. That list includes the
     * DB.VD.2 to DB.VD.11 entries, which the bfATS and bfIOSTS calls below leave out. Property
     * initializers run after the constructor has stored its arguments, so the reference already
     * points at the sotCtxt passed in or decoded.
     */
    internal val dbVersions =
        DbVersionCheck.delegate(this::sotCtxt, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * Runs after dbVersions is initialised, because Kotlin executes property initializers and init
     * blocks from top to bottom. Each call passes 0, the same default the constructor and
     * serializer use for these two integers, and a label list ending at DB.R22.08.a.
     */
    init {
        DbVersionCheck.delegateWithDefault(0, this::bfATS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // Same default and label list as the bfATS call above; only the property reference
        // differs.
        DbVersionCheck.delegateWithDefault(0, this::bfIOSTS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    }

    companion object {
        /**
         * Serializers for the list-typed elements, indexed by element number. Null slots are
         * elements whose serializer is built inline in childSerializers, deserialize and
         * serialize. Only slots 2, 3, 6, 7 and 9 are filled, and childSerializers dereferences
         * exactly those with !!, so nulling any of them makes it throw NullPointerException. Slots
         * 3 and 7 are lists built on HciInfoTextRef.Serializer. The table is created once with the
         * companion and shared by every call.
         */
        private val typeSerializers: Array<KSerializer<*>?> = arrayOf(
            null,  //0
            null,  //1
            ListSerializer(ConnectionData.serializer()),  //2
            ListSerializer(HciInfoTextRef.Serializer),  //3
            null,  //4
            null,  //5
            ListSerializer(ConnectionData.serializer()),  //6
            ListSerializer(HciInfoTextRef.Serializer),  //7
            null,  //8
            ListSerializer(String.serializer()),  //9
            null,  //10
            null,  //11
            null,  //12
            null,  //13
            null,  //14
            null,  //15
            null,  //16
            null,  //17
            null,  //18
            null //19
        )

    }

    /**
     * The descriptor names the twenty elements, childSerializers gives one serializer per element
     * in the same order, and deserialize and serialize walk the elements by index. Being an
     * object, one instance serves every call and keeps no per-call state.
     */
    object Serializer : GeneratedSerializer<SearchOnTripResult> {

        /**
         * The element count passed here must equal the number of addElement calls in the init
         * block below.
         */
        override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceResult_SearchOnTrip", this, 20
        ) {
            // Element order here fixes each name's index: the first addElement is index 0, so
            // common is 0 and retCtxScrF is 19. The true flag marks every element optional, so
            // input that lacks any key still decodes.
            init {
                addElement("common", true)
                addElement("outConGrpSettings", true)
                // Index 2. Like the other list elements (3, 6, 7, 9) it is optional, and
                // deserialize turns an absent list into an empty one.
                addElement("outConL", true)
                addElement("outGlobMsgL", true)
                addElement("resultStatus", true)
                addElement("retConGrpSettings", true)
                addElement("retConL", true)
                addElement("retGlobMsgL", true)
                addElement("sotCtxt", true)
                addElement("techMsgL", true)
                addElement("trfRes", true)
                // Indices 11 and 12 are the only non-nullable scalar elements; an absent one
                // decodes as 0.
                addElement("bfATS", true)
                addElement("bfIOSTS", true)
                addElement("fpB", true)
                addElement("fpE", true)
                addElement("outCtxScrB", true)
                addElement("outCtxScrF", true)
                addElement("planrtTS", true)
                addElement("retCtxScrB", true)
                // Index 19 is the last element; the count of 20 above covers indices 0 through 19.
                addElement("retCtxScrF", true)
            }
        }

        /**
         * Returns one serializer per element, in index order. Nullable element types are wrapped
         * with .nullable so a null value is accepted. The two Int elements use the plain Int
         * serializer because their properties cannot hold null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun childSerializers(): Array<KSerializer<*>> {
            val elementSerializers: Array<KSerializer<*>?> = typeSerializers
            // Entries 2, 3, 6, 7 and 9 are taken from the shared table with !!, which holds
            // because those slots are non-null in typeSerializers. Every other entry is created
            // here.
            return arrayOf(
                CommonData.serializer().nullable,  //0
                ConnectionScoreGroupSettings.serializer().nullable,  //1
                elementSerializers[2]!!,  //2
                elementSerializers[3]!!,  //3
                ResultStatus.serializer().nullable,  //4
                ConnectionScoreGroupSettings.serializer().nullable,  //5
                elementSerializers[6]!!,  //6
                elementSerializers[7]!!,  //7
                SotContext.serializer().nullable,  //8
                elementSerializers[9]!!,  //9
                TariffResult.serializer().nullable,  //10
                Int.serializer(),  //11
                Int.serializer(),  //12
                String.serializer().nullable,  //13
                String.serializer().nullable,  //14
                String.serializer().nullable,  //15
                String.serializer().nullable,  //16
                String.serializer().nullable,  //17
                String.serializer().nullable,  //18
                String.serializer().nullable
            ) //19
        }

        /**
         * Reads elements one at a time until the decoder reports DECODE_DONE, stores each in a
         * local chosen by its index, then builds the object. Example: input carrying only
         * resultStatus and bfATS = 5 sets indices 4 and 11. The result has that status, bfATS 5,
         * bfIOSTS 0, all five lists empty and every other field null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): SearchOnTripResult {
            @Suppress("NAME_SHADOWING") val descriptor = descriptor
            // Opens the structure; endStructure, called with the same descriptor after the loop,
            // closes it.
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
            val elementSerializers: Array<KSerializer<*>?> = typeSerializers
            compositeDecoder.decodeSequentially()
            // Each local starts at the value that stands for an absent element.
            var fieldCommon: CommonData? = null
            var fieldOutConGrpSettings: ConnectionScoreGroupSettings? = null
            // List locals start as null rather than empty and are turned into empty lists by
            // orEmpty at construction. A list that never appeared therefore decodes the same as an
            // empty one.
            var fieldOutConL: List<ConnectionData>? = null
            var fieldOutGlobMsgL: List<GlobalMessage>? = null
            var fieldResultStatus: ResultStatus? = null
            var fieldRetConGrpSettings: ConnectionScoreGroupSettings? = null
            var fieldRetConL: List<ConnectionData>? = null
            var fieldRetGlobMsgL: List<GlobalMessage>? = null
            var fieldSotCtxt: SotContext? = null
            var fieldTechMsgL: List<String>? = null
            var fieldTrfRes: TariffResult? = null
            // Int locals start at 0, matching the constructor default, so a missing bfATS or
            // bfIOSTS yields 0.
            var fieldBfATS = 0
            var fieldBfIOSTS = 0
            var fieldFpB: String? = null
            var fieldFpE: String? = null
            var fieldOutCtxScrB: String? = null
            var fieldOutCtxScrF: String? = null
            var fieldPlanrtTS: String? = null
            var fieldRetCtxScrB: String? = null
            var fieldRetCtxScrF: String? = null

            // Loops until the decoder signals the end. Elements may arrive in any order, and any
            // of them may be missing.
            var decodeDone = false
            while (!decodeDone) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                // Checked before the when, because otherwise DECODE_DONE would fall into the else
                // branch and throw.
                if (index==CompositeDecoder.DECODE_DONE) {
                    decodeDone = true
                    continue
                }

                when (index) {
                    0 -> {
                        // The current local is passed as the previous value, so if a key appears
                        // twice the decoder receives the earlier result rather than null. A null
                        // in the input decodes to null here.
                        fieldCommon = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            CommonData.serializer(),
                            fieldCommon
                        )
                    }
                    1 -> {
                        fieldOutConGrpSettings = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ConnectionScoreGroupSettings.serializer(),
                            fieldOutConGrpSettings
                        )
                    }
                    // Unchecked cast of the shared serializer, which relies on slot 2 of
                    // typeSerializers staying a ConnectionData list serializer.
                    2 -> {
                        fieldOutConL = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            index,
                            elementSerializers[index] as KSerializer<List<ConnectionData>>,
                            fieldOutConL
                        )
                    }
                    // Slot 3's list serializer is built on HciInfoTextRef.Serializer and cast to a
                    // serializer of List<GlobalMessage>, so outGlobMsgL holds whatever that
                    // serializer decodes. Slot 7 below works the same way.
                    3 -> {
                        fieldOutGlobMsgL = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            index,
                            elementSerializers[index] as KSerializer<List<GlobalMessage>>,
                            fieldOutGlobMsgL
                        )
                    }
                    4 -> {
                        fieldResultStatus = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ResultStatus.serializer(),
                            fieldResultStatus
                        )
                    }
                    5 -> {
                        fieldRetConGrpSettings = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ConnectionScoreGroupSettings.serializer(),
                            fieldRetConGrpSettings
                        )
                    }
                    6 -> {
                        fieldRetConL = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            index,
                            elementSerializers[index] as KSerializer<List<ConnectionData>>,
                            fieldRetConL
                        )
                    }
                    7 -> {
                        fieldRetGlobMsgL = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            index,
                            elementSerializers[index] as KSerializer<List<GlobalMessage>>,
                            fieldRetGlobMsgL
                        )
                    }
                    // The decoded sotCtxt becomes the value that the dbVersions reference points
                    // at once the instance is built.
                    8 -> {
                        fieldSotCtxt = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            SotContext.serializer(),
                            fieldSotCtxt
                        )
                    }
                    9 -> {
                        fieldTechMsgL = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            index,
                            elementSerializers[index] as KSerializer<List<String>>,
                            fieldTechMsgL
                        )
                    }
                    10 -> {
                        fieldTrfRes = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            TariffResult.serializer(),
                            fieldTrfRes
                        )
                    }
                    // Read as a plain int with no nullable wrapper, unlike every other scalar
                    // element.
                    11 -> {
                        fieldBfATS = compositeDecoder.decodeIntElement(descriptor, index)
                    }
                    12 -> {
                        fieldBfIOSTS = compositeDecoder.decodeIntElement(descriptor, index)
                    }
                    // Indices 13 to 19 are nullable strings that all decode the same way; an
                    // absent one stays null.
                    13 -> {
                        fieldFpB = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            fieldFpB
                        )
                    }
                    14 -> {
                        fieldFpE = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            fieldFpE
                        )
                    }
                    15 -> {
                        fieldOutCtxScrB = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            fieldOutCtxScrB
                        )
                    }
                    16 -> {
                        fieldOutCtxScrF = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            fieldOutCtxScrF
                        )
                    }
                    17 -> {
                        fieldPlanrtTS = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            fieldPlanrtTS
                        )
                    }
                    18 -> {
                        fieldRetCtxScrB = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            fieldRetCtxScrB
                        )
                    }
                    // The last declared index. Any other index the decoder returns reaches the
                    // else branch, which throws UnknownFieldException.
                    19 -> {
                        fieldRetCtxScrF = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            fieldRetCtxScrF
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // Closes the structure opened by beginStructure. It is reached only after DECODE_DONE,
            // since an exception in the loop exits earlier.
            compositeDecoder.endStructure(descriptor)

            // Arguments follow constructor order, which matches index order. orEmpty turns each
            // list left null by an absent element into an empty list, the constructor default.
            return SearchOnTripResult(
                fieldCommon,
                fieldOutConGrpSettings,
                fieldOutConL.orEmpty(),
                fieldOutGlobMsgL.orEmpty(),
                fieldResultStatus,
                fieldRetConGrpSettings,
                fieldRetConL.orEmpty(),
                fieldRetGlobMsgL.orEmpty(),
                fieldSotCtxt,
                fieldTechMsgL.orEmpty(),
                fieldTrfRes,
                fieldBfATS,
                fieldBfIOSTS,
                fieldFpB,
                fieldFpE,
                fieldOutCtxScrB,
                fieldOutCtxScrF,
                fieldPlanrtTS,
                fieldRetCtxScrB,
                fieldRetCtxScrF
            )
        }

        /**
         * Writes each element in index order, but only when the format encodes defaults or the
         * value differs from its constructor default. Example: an instance with only resultStatus
         * set, under a format that does not encode defaults, produces just element 4. Decoding
         * that output gives back the same field values, because every skipped element decodes to
         * its default.
         */
        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: SearchOnTripResult) {
            @Suppress("NAME_SHADOWING") val value = value
            @Suppress("NAME_SHADOWING") val descriptor = descriptor
            // Every element write below happens between this beginStructure and the endStructure
            // at the end.
            val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

            // The same shared table deserialize uses, so both directions use identical list
            // serializers.
            val elementSerializers: Array<KSerializer<*>?> = typeSerializers

            // Null is common's default, so it is written when non-null or when defaults are
            // requested; in the second case a null value is written as an explicit null.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    CommonData.serializer(),
                    value.common
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.outConGrpSettings != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    ConnectionScoreGroupSettings.serializer(),
                    value.outConGrpSettings
                )
            }

            // List equality compares contents, so any empty list, of whatever class, equals
            // emptyList() and is skipped like the default. A list holding one connection is always
            // written.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.outConL != emptyList<ConnectionData>()) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    2,
                    elementSerializers[2] as KSerializer<List<ConnectionData>>,
                    value.outConL
                )
            }

            // Uses the same HciInfoTextRef-based slot-3 serializer that deserialize reads with,
            // cast to a List<GlobalMessage> serializer.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.outGlobMsgL != emptyList<GlobalMessage>()) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    3,
                    elementSerializers[3] as KSerializer<List<GlobalMessage>>,
                    value.outGlobMsgL
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.resultStatus != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    4,
                    ResultStatus.serializer(),
                    value.resultStatus
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.retConGrpSettings != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    5,
                    ConnectionScoreGroupSettings.serializer(),
                    value.retConGrpSettings
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.retConL != emptyList<ConnectionData>()) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    6,
                    elementSerializers[6] as KSerializer<List<ConnectionData>>,
                    value.retConL
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.retGlobMsgL != emptyList<GlobalMessage>()) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    7,
                    elementSerializers[7] as KSerializer<List<GlobalMessage>>,
                    value.retGlobMsgL
                )
            }

            // sotCtxt is a var, so this writes whatever the property holds when serialize runs,
            // which may differ from the value the object was built with.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.sotCtxt != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    8,
                    SotContext.serializer(),
                    value.sotCtxt
                )
            }

            // techMsgL follows the list rule: it is skipped when empty unless defaults are
            // requested.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.techMsgL != emptyList<String>()) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    9,
                    elementSerializers[9] as KSerializer<List<String>>,
                    value.techMsgL
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.trfRes != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    10,
                    TariffResult.serializer(),
                    value.trfRes
                )
            }

            // 0 is the default for both Int elements. So bfATS = 0 is omitted unless defaults are
            // requested, while bfATS = 7 is written. Since bfATS is a var, its current value is
            // the one used.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.bfATS != 0) {
                compositeEncoder.encodeIntElement(descriptor, 11, value.bfATS)
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.bfIOSTS != 0) {
                compositeEncoder.encodeIntElement(descriptor, 12, value.bfIOSTS)
            }

            // Indices 13 to 19 are nullable strings, each compared against null the same way.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.fpB != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    13,
                    String.serializer(),
                    value.fpB
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 14) || value.fpE != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    14,
                    String.serializer(),
                    value.fpE
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) || value.outCtxScrB != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    15,
                    String.serializer(),
                    value.outCtxScrB
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) || value.outCtxScrF != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    16,
                    String.serializer(),
                    value.outCtxScrF
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 17) || value.planrtTS != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    17,
                    String.serializer(),
                    value.planrtTS
                )
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 18) || value.retCtxScrB != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    18,
                    String.serializer(),
                    value.retCtxScrB
                )
            }

            // The last element; its index must stay 19 to match the descriptor.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 19) || value.retCtxScrF != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    19,
                    String.serializer(),
                    value.retCtxScrF
                )
            }

            // Closes the structure opened by beginStructure above; it is reached unless one of the
            // element writes throws.
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * Returns the library's shared empty array, because SearchOnTripResult has no type
         * parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
