/*
 * Describes one journey-position request with 23 settings and maps it to a serialized structure in
 * which every setting is optional. The no-arg constructor and the mask-aware constructor set the
 * same defaults, and both then run the same three HciVersionDefaults.applyDefault calls. The
 * deserializer fills 23 locals, ORs one bit per element read into bitMask0, and passes both to the
 * mask-aware constructor, which keeps a decoded value only where its bit is set. The serializer
 * copies the properties into an array and writes each element unless it equals its default and the
 * format does not ask for defaults. Each element's index, bit position, array slot and default
 * must agree across the descriptor, both constructors, childSerializers and serialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = HCIServiceRequest_JourneyGeoPos.Serializer::class)
class HCIServiceRequest_JourneyGeoPos : HciServiceRequest {

    /**
     * Defaults to an empty list. Serialize leaves an empty list out, because any empty list equals
     * emptyList() whatever class holds it.
     */
    var jnyFltrL: List<JourneyFilter>

    val locL: List<Location2>

    /**
     * rect and ring default to null and are decoded with nullable serializers, so an explicit null
     * in the input also ends up as null.
     */
    var rect: GeoRect2?

    var ring: GeoRing?

    val ageOfReport: Boolean

    /**
     * date and time default to null and use the nullable string serializer. A null is left out
     * unless the format asks for defaults.
     */
    var date: String?

    val getAdditionalRTTrains: Boolean

    val getCancelledTrains: Boolean

    val getRTTrains: Boolean

    val getSimpleTrainComposition: Boolean

    var getSummary: Boolean

    val getUnmatched: Boolean

    val inOut: HciInOutMode

    /**
     * The default of 1000 appears here, in the mask-aware constructor and in the serialize check.
     * If one of the three changes without the others, a default value gets written, or a missing
     * element reads back as a different value.
     */
    var maxJny: Int

    val onlyRT: Boolean

    /**
     * perExtSize, perExtStep and getSummary are also passed by reference to
     * HciVersionDefaults.applyDefault after construction, together with the same values the
     * constructors have just set.
     */
    var perExtSize: Int

    var perExtStep: Int

    var perSize: Int

    var perStep: Int

    val rtMsgStatus: Boolean

    var time: String?

    var trainPosMode: TrainPosMode

    /**
     * zoom defaults to -1, and serialize compares against -1, so a zoom of 0 is written while -1
     * is left out.
     */
    val zoom: Int

    /**
     * Sets the same defaults that the mask-aware constructor uses for absent elements. A request
     * built here and one decoded from empty input therefore hold equal values before the
     * applyDefault calls.
     */
    constructor() : super() {
        jnyFltrL = emptyList()
        locL = emptyList()
        rect = null
        ring = null
        ageOfReport = false
        date = null
        getAdditionalRTTrains = true
        getCancelledTrains = false
        getRTTrains = true
        getSimpleTrainComposition = false
        getSummary = false
        getUnmatched = false
        inOut = HciInOutMode.B
        maxJny = 1000
        onlyRT = false
        perExtSize = 0
        perExtStep = 10000
        perSize = 0
        perStep = 5000
        rtMsgStatus = true
        time = null
        trainPosMode = TrainPosMode.CALC
        zoom = -1
        // These calls run after every field is assigned, because they receive property references
        // to this object. Each one passes the value the field already holds, together with a
        // version key.
        HciVersionDefaults.applyDefault(false, this::getSummary, "SNCF.1")
        HciVersionDefaults.applyDefault(0, this::perExtSize, "DBNETZZUGRADAR.2")
        HciVersionDefaults.applyDefault(10000, this::perExtStep, "DBNETZZUGRADAR.2")
    }

    /**
     * The deserializer calls this constructor with bitMask0 as seen, where bit n (value 1 shl n)
     * being set means element n was read. For example, with seen = 0x402000 only maxJny (bit 13)
     * and zoom (bit 22) come from the arguments, and the other 21 fields take their defaults.
     */
    constructor(
        seen: Int,
        jnyFltrL: List<JourneyFilter>?,
        locL: List<Location2>?,
        rect: GeoRect2?,
        ring: GeoRing?,
        ageOfReport: Boolean,
        date: String?,
        getAdditionalRTTrains: Boolean,
        getCancelledTrains: Boolean,
        getRTTrains: Boolean,
        getSimpleTrainComposition: Boolean,
        getSummary: Boolean,
        getUnmatched: Boolean,
        inOut: HciInOutMode?,
        maxJny: Int,
        onlyRT: Boolean,
        perExtSize: Int,
        perExtStep: Int,
        perSize: Int,
        perStep: Int,
        rtMsgStatus: Boolean,
        time: String?,
        trainPosMode: TrainPosMode?,
        zoom: Int
    ) : super() {
        // No element is required, so the required mask passed here is 0 and no seen value reports
        // a missing field.
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, Serializer.descriptor)
        }
        // The !! relies on the deserializer reading lists with a non-nullable serializer, so a set
        // bit comes with a non-null list. A set bit with a null argument throws
        // NullPointerException.
        this.jnyFltrL = if ((seen and 0x1) == 0) emptyList() else jnyFltrL!!
        this.locL = if ((seen and 0x2) == 0) emptyList() else locL!!
        this.rect = if ((seen and 0x4) == 0) null else rect
        this.ring = if ((seen and 0x8) == 0) null else ring
        this.ageOfReport = if ((seen and 0x10) == 0) false else ageOfReport
        this.date = if ((seen and 0x20) == 0) null else date
        this.getAdditionalRTTrains = if ((seen and 0x40) == 0) true else getAdditionalRTTrains
        this.getCancelledTrains = if ((seen and 0x80) == 0) false else getCancelledTrains
        this.getRTTrains = if ((seen and 0x100) == 0) true else getRTTrains
        this.getSimpleTrainComposition = if ((seen and 0x200) == 0) false else getSimpleTrainComposition
        this.getSummary = if ((seen and 0x400) == 0) false else getSummary
        this.getUnmatched = if ((seen and 0x800) == 0) false else getUnmatched
        // inOut here and trainPosMode below work the same way: they are read with non-nullable
        // serializers, and the !! applies only when their bit is set.
        this.inOut = if ((seen and 0x1000) == 0) HciInOutMode.B else inOut!!
        this.maxJny = if ((seen and 0x2000) == 0) 1000 else maxJny
        this.onlyRT = if ((seen and 0x4000) == 0) false else onlyRT
        this.perExtSize = if ((seen and 0x8000) == 0) 0 else perExtSize
        this.perExtStep = if ((seen and 0x10000) == 0) 10000 else perExtStep
        this.perSize = if ((seen and 0x20000) == 0) 0 else perSize
        this.perStep = if ((seen and 0x40000) == 0) 5000 else perStep
        this.rtMsgStatus = if ((seen and 0x80000) == 0) true else rtMsgStatus
        this.time = if ((seen and 0x100000) == 0) null else time
        this.trainPosMode = if ((seen and 0x200000) == 0) TrainPosMode.CALC else trainPosMode!!
        this.zoom = if ((seen and 0x400000) == 0) -1 else zoom
        // These run after all assignments, as in the no-arg constructor, so both paths end in the
        // same state for these three properties.
        HciVersionDefaults.applyDefault(false, this::getSummary, "SNCF.1")
        HciVersionDefaults.applyDefault(0, this::perExtSize, "DBNETZZUGRADAR.2")
        HciVersionDefaults.applyDefault(10000, this::perExtStep, "DBNETZZUGRADAR.2")
    }

    companion object {

        private val propertyRefs = arrayOf(
            PropertyReferences.mutableProperty(
                HCIServiceRequest_JourneyGeoPos::class.java,
                "getSummary",
                "getGetSummary()Z",
                0
            ),
            PropertyReferences.mutableProperty(
                HCIServiceRequest_JourneyGeoPos::class.java,
                "perExtSize",
                "getPerExtSize()I",
                0
            ),
            PropertyReferences.mutableProperty(
                HCIServiceRequest_JourneyGeoPos::class.java,
                "perExtStep",
                "getPerExtStep()I",
                0
            )
        )

        /**
         * Indexed by element number, with 23 entries. Only elements 0, 1, 12 and 21 have an entry
         * here; the other elements get their serializer inline in childSerializers, deserialize
         * and serialize. Each non-null entry must stay at its element's index, because the code
         * reads s[0], s[1], s[12] and s[21] directly.
         */
        private val typeSerializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(JourneyFilter.Serializer),
            ListSerializer(HciLocationData.Serializer),
            null, null, null, null, null, null, null, null, null, null,
            HciInOutMode.serializer(), null, null, null, null, null, null, null, null,
            TrainPosMode.serializer(), null
        )

    }

    object Serializer : GeneratedSerializer<HCIServiceRequest_JourneyGeoPos> {

        /**
         * The position of each addElement call fixes that element's index, from 0 through 22, and
         * the true flag marks it optional. The size 23 must match the number of calls.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_JourneyGeoPos", this, 23).apply {
                addElement("jnyFltrL", true)
                addElement("locL", true)
                addElement("rect", true)
                addElement("ring", true)
                addElement("ageOfReport", true)
                addElement("date", true)
                addElement("getAdditionalRTTrains", true)
                addElement("getCancelledTrains", true)
                addElement("getRTTrains", true)
                addElement("getSimpleTrainComposition", true)
                addElement("getSummary", true)
                addElement("getUnmatched", true)
                addElement("inOut", true)
                addElement("maxJny", true)
                addElement("onlyRT", true)
                addElement("perExtSize", true)
                addElement("perExtStep", true)
                addElement("perSize", true)
                addElement("perStep", true)
                addElement("rtMsgStatus", true)
                addElement("time", true)
                addElement("trainPosMode", true)
                addElement("zoom", true)
            }

        /**
         * Returned in element order. Entries 2, 3, 5 and 20 are wrapped as nullable to match the
         * nullable properties rect, ring, date and time.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            typeSerializers[0]!!,
            typeSerializers[1]!!,
            GeoRect2.Serializer.nullable,
            GeoRing.Serializer.nullable,
            Boolean.serializer(),
            StringSerializer.nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            typeSerializers[12]!!,
            Int.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            StringSerializer.nullable,
            typeSerializers[21]!!,
            Int.serializer()
        )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): HCIServiceRequest_JourneyGeoPos {
            val d = descriptor
            val c = decoder.beginStructure(d)
            val s = typeSerializers
            c.decodeSequentially()

            // Bit n is ORed in when element n is read, so the final mask lists every element
            // present in the input and tells the constructor which locals to keep.
            var bitMask0 = 0
            var dec0: List<JourneyFilter>? = null
            var dec1: List<Location2>? = null
            var dec2: GeoRect2? = null
            var dec3: GeoRing? = null
            var dec4: Boolean = false
            var dec5: String? = null
            var dec6: Boolean = false
            var dec7: Boolean = false
            var dec8: Boolean = false
            var dec9: Boolean = false
            var dec10: Boolean = false
            var dec11: Boolean = false
            var dec12: HciInOutMode? = null
            // The initial values of these locals matter only if their bit stays clear, and in that
            // case the constructor ignores them and takes the field default. So dec13 = 0 still
            // yields maxJny = 1000.
            var dec13: Int = 0
            var dec14: Boolean = false
            var dec15: Int = 0
            var dec16: Int = 0
            var dec17: Int = 0
            var dec18: Int = 0
            var dec19: Boolean = false
            var dec20: String? = null
            var dec21: TrainPosMode? = null
            var dec22: Int = 0

            var decodeSequentially = true
            while (decodeSequentially) {
                val index = c.decodeElementIndex(d)
                when (index) {
                    -1 -> decodeSequentially = false
                    0 -> {
                        // The local's current value goes in as the previous value. A key seen
                        // twice is decoded again, and the later result is the one kept.
                        dec0 = c.decodeSerializableElement(d, 0, s[0] as KSerializer<List<JourneyFilter>>, dec0)
                        bitMask0 = bitMask0 or 0x00000001
                    }

                    1 -> {
                        dec1 = c.decodeSerializableElement(d, 1, s[1] as KSerializer<List<Location2>>, dec1)
                        bitMask0 = bitMask0 or 0x00000002
                    }

                    2 -> {
                        // This is a nullable decode: an explicit null sets dec2 to null and still
                        // sets bit 2, so the constructor keeps null.
                        dec2 = c.decodeNullableSerializableElement(d, 2, GeoRect2.Serializer, dec2)
                        bitMask0 = bitMask0 or 0x00000004
                    }

                    3 -> {
                        dec3 = c.decodeNullableSerializableElement(d, 3, GeoRing.Serializer, dec3)
                        bitMask0 = bitMask0 or 0x00000008
                    }

                    4 -> {
                        dec4 = c.decodeBooleanElement(d, 4)
                        bitMask0 = bitMask0 or 0x00000010
                    }

                    5 -> {
                        dec5 = c.decodeNullableSerializableElement(d, 5, StringSerializer, dec5)
                        bitMask0 = bitMask0 or 0x00000020
                    }

                    6 -> {
                        dec6 = c.decodeBooleanElement(d, 6)
                        bitMask0 = bitMask0 or 0x00000040
                    }

                    7 -> {
                        dec7 = c.decodeBooleanElement(d, 7)
                        bitMask0 = bitMask0 or 0x00000080
                    }

                    8 -> {
                        dec8 = c.decodeBooleanElement(d, 8)
                        bitMask0 = bitMask0 or 0x00000100
                    }

                    9 -> {
                        dec9 = c.decodeBooleanElement(d, 9)
                        bitMask0 = bitMask0 or 0x00000200
                    }

                    10 -> {
                        dec10 = c.decodeBooleanElement(d, 10)
                        bitMask0 = bitMask0 or 0x00000400
                    }

                    11 -> {
                        dec11 = c.decodeBooleanElement(d, 11)
                        bitMask0 = bitMask0 or 0x00000800
                    }

                    12 -> {
                        // Read with the non-nullable enum serializer from s[12]; the constructor's
                        // inOut!! depends on this.
                        dec12 = c.decodeSerializableElement(d, 12, s[12] as KSerializer<HciInOutMode>, dec12)
                        bitMask0 = bitMask0 or 0x00001000
                    }

                    13 -> {
                        dec13 = c.decodeIntElement(d, 13)
                        bitMask0 = bitMask0 or 0x00002000
                    }

                    14 -> {
                        dec14 = c.decodeBooleanElement(d, 14)
                        bitMask0 = bitMask0 or 0x00004000
                    }

                    15 -> {
                        dec15 = c.decodeIntElement(d, 15)
                        bitMask0 = bitMask0 or 0x00008000
                    }

                    16 -> {
                        dec16 = c.decodeIntElement(d, 16)
                        bitMask0 = bitMask0 or 0x00010000
                    }

                    17 -> {
                        dec17 = c.decodeIntElement(d, 17)
                        bitMask0 = bitMask0 or 0x00020000
                    }

                    18 -> {
                        dec18 = c.decodeIntElement(d, 18)
                        bitMask0 = bitMask0 or 0x00040000
                    }

                    19 -> {
                        dec19 = c.decodeBooleanElement(d, 19)
                        bitMask0 = bitMask0 or 0x00080000
                    }

                    20 -> {
                        dec20 = c.decodeNullableSerializableElement(d, 20, StringSerializer, dec20)
                        bitMask0 = bitMask0 or 0x00100000
                    }

                    21 -> {
                        dec21 = c.decodeSerializableElement(d, 21, s[21] as KSerializer<TrainPosMode>, dec21)
                        bitMask0 = bitMask0 or 0x00200000
                    }

                    22 -> {
                        dec22 = c.decodeIntElement(d, 22)
                        bitMask0 = bitMask0 or 0x00400000
                    }

                    else -> throw UnknownFieldException(index)
                }
            }

            // endStructure runs only after the loop reaches -1. An unknown index throws before
            // this point.
            c.endStructure(d)

            // Arguments follow element order after the mask. Inserting an element means shifting
            // every later argument, bit and index.
            return HCIServiceRequest_JourneyGeoPos(
                bitMask0, dec0, dec1, dec2, dec3, dec4, dec5, dec6, dec7, dec8, dec9, dec10, dec11,
                dec12, dec13, dec14, dec15, dec16, dec17, dec18, dec19, dec20, dec21, dec22
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: HCIServiceRequest_JourneyGeoPos) {
            val d = descriptor
            val s = typeSerializers
            val c = encoder.beginStructure(d)

            // Slot n holds property n, boxed, so the checks and writes below index by element
            // number.
            val dec: Array<Any?> = arrayOfNulls<Any?>(23).apply {
                this[0] = value.jnyFltrL
                this[1] = value.locL
                this[2] = value.rect
                this[3] = value.ring
                this[4] = value.ageOfReport
                this[5] = value.date
                this[6] = value.getAdditionalRTTrains
                this[7] = value.getCancelledTrains
                this[8] = value.getRTTrains
                this[9] = value.getSimpleTrainComposition
                this[10] = value.getSummary
                this[11] = value.getUnmatched
                this[12] = value.inOut
                this[13] = value.maxJny
                this[14] = value.onlyRT
                this[15] = value.perExtSize
                this[16] = value.perExtStep
                this[17] = value.perSize
                this[18] = value.perStep
                this[19] = value.rtMsgStatus
                this[20] = value.time
                this[21] = value.trainPosMode
                this[22] = value.zoom
            }

            // An element is written when the format asks for defaults or when its value differs
            // from the default the constructors use. For example, maxJny = 1000 is left out and
            // 500 is written. A left-out element decodes to that same default, so the value
            // survives the round trip either way.
            val isEncode0 = c.shouldEncodeElementDefault(d, 0) || dec[0] != emptyList<JourneyFilter>()
            val isEncode1 = c.shouldEncodeElementDefault(d, 1) || dec[1] != emptyList<Location2>()
            val isEncode2 = c.shouldEncodeElementDefault(d, 2) || dec[2] != null
            val isEncode3 = c.shouldEncodeElementDefault(d, 3) || dec[3] != null
            val isEncode4 = c.shouldEncodeElementDefault(d, 4) || dec[4] != false
            val isEncode5 = c.shouldEncodeElementDefault(d, 5) || dec[5] != null
            // Boolean defaults differ per element. getAdditionalRTTrains, getRTTrains and
            // rtMsgStatus default to true and are written only when false; the other booleans are
            // written only when true.
            val isEncode6 = c.shouldEncodeElementDefault(d, 6) || dec[6] != true
            val isEncode7 = c.shouldEncodeElementDefault(d, 7) || dec[7] != false
            val isEncode8 = c.shouldEncodeElementDefault(d, 8) || dec[8] != true
            val isEncode9 = c.shouldEncodeElementDefault(d, 9) || dec[9] != false
            val isEncode10 = c.shouldEncodeElementDefault(d, 10) || dec[10] != false
            val isEncode11 = c.shouldEncodeElementDefault(d, 11) || dec[11] != false
            // Enum constants compare by identity, so inOut is written only when it is not
            // HciInOutMode.B, and trainPosMode only when it is not TrainPosMode.CALC.
            val isEncode12 = c.shouldEncodeElementDefault(d, 12) || dec[12] != HciInOutMode.B
            val isEncode13 = c.shouldEncodeElementDefault(d, 13) || dec[13] != 1000
            val isEncode14 = c.shouldEncodeElementDefault(d, 14) || dec[14] != false
            val isEncode15 = c.shouldEncodeElementDefault(d, 15) || dec[15] != 0
            val isEncode16 = c.shouldEncodeElementDefault(d, 16) || dec[16] != 10000
            val isEncode17 = c.shouldEncodeElementDefault(d, 17) || dec[17] != 0
            val isEncode18 = c.shouldEncodeElementDefault(d, 18) || dec[18] != 5000
            val isEncode19 = c.shouldEncodeElementDefault(d, 19) || dec[19] != true
            val isEncode20 = c.shouldEncodeElementDefault(d, 20) || dec[20] != null
            val isEncode21 = c.shouldEncodeElementDefault(d, 21) || dec[21] != TrainPosMode.CALC
            val isEncode22 = c.shouldEncodeElementDefault(d, 22) || dec[22] != -1

            // Writes follow element order from 0 to 22, matching the descriptor. For each index,
            // the write uses the same kind of serializer the deserializer reads with.
            if (isEncode0) c.encodeSerializableElement(d, 0, s[0] as KSerializer<Any?>, dec[0])
            if (isEncode1) c.encodeSerializableElement(d, 1, s[1] as KSerializer<Any?>, dec[1])
            if (isEncode2) c.encodeNullableSerializableElement(d, 2, GeoRect2.Serializer, dec[2] as GeoRect2?)
            if (isEncode3) c.encodeNullableSerializableElement(d, 3, GeoRing.Serializer, dec[3] as GeoRing?)
            if (isEncode4) c.encodeBooleanElement(d, 4, dec[4] as Boolean)
            if (isEncode5) c.encodeNullableSerializableElement(d, 5, StringSerializer, dec[5] as String?)
            if (isEncode6) c.encodeBooleanElement(d, 6, dec[6] as Boolean)
            if (isEncode7) c.encodeBooleanElement(d, 7, dec[7] as Boolean)
            if (isEncode8) c.encodeBooleanElement(d, 8, dec[8] as Boolean)
            if (isEncode9) c.encodeBooleanElement(d, 9, dec[9] as Boolean)
            if (isEncode10) c.encodeBooleanElement(d, 10, dec[10] as Boolean)
            if (isEncode11) c.encodeBooleanElement(d, 11, dec[11] as Boolean)
            if (isEncode12) c.encodeSerializableElement(d, 12, s[12] as KSerializer<Any?>, dec[12])
            if (isEncode13) c.encodeIntElement(d, 13, dec[13] as Int)
            if (isEncode14) c.encodeBooleanElement(d, 14, dec[14] as Boolean)
            if (isEncode15) c.encodeIntElement(d, 15, dec[15] as Int)
            if (isEncode16) c.encodeIntElement(d, 16, dec[16] as Int)
            if (isEncode17) c.encodeIntElement(d, 17, dec[17] as Int)
            if (isEncode18) c.encodeIntElement(d, 18, dec[18] as Int)
            if (isEncode19) c.encodeBooleanElement(d, 19, dec[19] as Boolean)
            if (isEncode20) c.encodeNullableSerializableElement(d, 20, StringSerializer, dec[20] as String?)
            if (isEncode21) c.encodeSerializableElement(d, 21, s[21] as KSerializer<Any?>, dec[21])
            if (isEncode22) c.encodeIntElement(d, 22, dec[22] as Int)

            c.endStructure(d)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

}

/**
 * Gives the request type a shorter name; both names denote the same class and serializer.
 */
typealias JourneyGeoPosRequest = HCIServiceRequest_JourneyGeoPos
