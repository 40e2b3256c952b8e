/*
 * Holds the journey-match result of an HCI service call and the kotlinx.serialization serializer
 * for its nine optional elements. Deserialize walks the element indices the decoder reports,
 * stores each decoded value and sets bit 1 shl n for index n. It then hands the mask to the seen
 * constructor, which gives every absent element its default: null, an empty list or
 * JourneyMatchResultStatus.OK. Serialize writes an element only when it differs from that default
 * or the format requests defaults, so default values are left out and restored on decoding. Both
 * constructors end by passing a LineXmlProperty for the new object to
 * DbVersionCheck.validateExtensions.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import de.talnolor.hci.model.HCIJourneyMatchResultStatus

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LineXmlHolder.JourneyMatchSerializer::class)
class LineXmlHolder : HciResultBase {
    /**
     * Element 0; elements 0 and 4–7 have null slots in serializers and are coded with
     * CommonData.Serializer or StringSerializer directly.
     */
    val common: CommonData?
    val groups: List<JourneyMatchGroup>
    /**
     * Serialized under the name jnyL, element 2.
     */
    val journeys: List<Journey>
    /**
     * Serialized as techMsgL, element 3.
     */
    val techMessages: List<String>
    /**
     * fromPoint and toPoint use the names fpB and fpE (elements 4 and 5); plannedTimestamp uses
     * planrtTS.
     */
    val fromPoint: String?
    val toPoint: String?
    var lineXml: String?
    val plannedTimestamp: String?
    val resultStatus: JourneyMatchResultStatus

    // Used by the serializer; each bit of seen tells whether the matching element was present.
    constructor(
        seen: Int,
        common: CommonData?,
        groups: List<JourneyMatchGroup>?,
        journeys: List<Journey>?,
        techMessages: List<String>?,
        fromPoint: String?,
        toPoint: String?,
        lineXml: String?,
        plannedTimestamp: String?,
        resultStatus: JourneyMatchResultStatus?
    ) : super(seen) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, JourneyMatchSerializer.descriptor)
        }
        // Bit n of seen stands for descriptor index n: input with only jnyL and resultStatus gives
        // seen = 0x4 or 0x100 = 0x104, so journeys and resultStatus take the decoded values and
        // the rest keep their defaults.
        this.common = if ((seen and 0x1) == 0) null else common
        // The !! relies on the list and status elements being decoded with non-nullable
        // serializers, so a set bit comes with a non-null value.
        this.groups = if ((seen and 0x2) == 0) emptyList() else groups!!
        this.journeys = if ((seen and 0x4) == 0) emptyList() else journeys!!
        this.techMessages = if ((seen and 0x8) == 0) emptyList() else techMessages!!
        this.fromPoint = if ((seen and 0x10) == 0) null else fromPoint
        this.toPoint = if ((seen and 0x20) == 0) null else toPoint
        this.lineXml = if ((seen and 0x40) == 0) null else lineXml
        this.plannedTimestamp = if ((seen and 0x80) == 0) null else plannedTimestamp
        // OK is also the value serialize omits, so an absent status and an OK status round-trip
        // alike.
        this.resultStatus = if ((seen and 0x100) == 0) JourneyMatchResultStatus.OK else resultStatus!!
        // Called last in both constructors, after every field is assigned.
        DbVersionCheck.validateExtensions(LineXmlProperty(this), "DYNAMO.1")
    }

    /**
     * Same content as decoding input that has none of the elements (seen = 0).
     */
    constructor() : super() {
        common = null
        groups = emptyList()
        journeys = emptyList()
        techMessages = emptyList()
        fromPoint = null
        toPoint = null
        lineXml = null
        plannedTimestamp = null
        resultStatus = JourneyMatchResultStatus.OK
        DbVersionCheck.validateExtensions(LineXmlProperty(this), "DYNAMO.1")
    }

    companion object {
        /**
         * Indexed by element: slots 1–3 and 8 hold the serializers shared by childSerializers,
         * deserialize and serialize; only those slots are read, so their !! never meets a null
         * slot.
         */
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            ListSerializer(JourneyMatchGroup.serializer()),
            ListSerializer(Journey.Serializer),
            ListSerializer(StringSerializer),
            null,
            null,
            null,
            null,
            JourneyMatchResultStatusSerializer // 8
        ) as Array<KSerializer<Any?>?>

    }

    object JourneyMatchSerializer : GeneratedSerializer<LineXmlHolder> {

        /**
         * The order of the addElement calls fixes the indices used by serializers, the seen bits
         * and both the when branches and the serialize checks; moving one element means changing
         * all of them.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_JourneyMatch", this, 9).apply {
                // All nine are optional, so input missing any of them still decodes and falls back
                // to the constructor defaults.
                addElement("common", isOptional = true)
                addElement("groups", isOptional = true)
                addElement("jnyL", isOptional = true)
                addElement("techMsgL", isOptional = true)
                addElement("fpB", isOptional = true)
                addElement("fpE", isOptional = true)
                addElement("lineXml", isOptional = true)
                addElement("planrtTS", isOptional = true)
                addElement("resultStatus", isOptional = true)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Elements 0 and 4–7 accept an explicit null; the lists and the status do not.
            return arrayOf(
                CommonData.Serializer.nullable,
                serializers[1]!!,
                serializers[2]!!,
                serializers[3]!!,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                serializers[8]!!
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): LineXmlHolder {
            val descriptor2 = descriptor
            val beginStructure = decoder.beginStructure(descriptor2)
            beginStructure.decodeSequentially()

            var v1 = true
            // Reading element n sets bit 1 shl n, up to 0x100 for resultStatus; unread elements
            // keep a clear bit.
            var seen = 0
            var t0: CommonData? = null
            var t1: List<JourneyMatchGroup>? = null
            var t2: List<Journey>? = null
            var t3: List<String>? = null
            var s0: String? = null
            var s1: String? = null
            var s2: String? = null
            var s3: String? = null
            var s4: JourneyMatchResultStatus? = null

            while (v1) {
                val count = beginStructure.decodeElementIndex(descriptor2)
                // -1 ends the loop; any index outside 0..8 throws UnknownFieldException.
                when (count) {
                    -1 -> v1 = false
                    0 -> {
                        t0 = beginStructure.decodeNullableSerializableElement(descriptor2, 0, CommonData.Serializer, t0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        t1 = beginStructure.decodeSerializableElement(descriptor2, 1, serializers[1]!!, t1) as List<JourneyMatchGroup>?
                        seen = seen or 0x2
                    }
                    2 -> {
                        t2 = beginStructure.decodeSerializableElement(descriptor2, 2, serializers[2]!!, t2) as List<Journey>?
                        seen = seen or 0x4
                    }
                    3 -> {
                        t3 = beginStructure.decodeSerializableElement(descriptor2, 3, serializers[3]!!, t3) as List<String>?
                        seen = seen or 0x8
                    }
                    4 -> {
                        // An explicit null for fpB still sets bit 0x10, and the constructor then
                        // keeps null, the same result as leaving fpB out.
                        s0 = beginStructure.decodeNullableSerializableElement(descriptor2, 4, StringSerializer, s0)
                        seen = seen or 0x10
                    }
                    5 -> {
                        s1 = beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer, s1)
                        seen = seen or 0x20
                    }
                    6 -> {
                        s2 = beginStructure.decodeNullableSerializableElement(descriptor2, 6, StringSerializer, s2)
                        seen = seen or 0x40
                    }
                    7 -> {
                        s3 = beginStructure.decodeNullableSerializableElement(descriptor2, 7, StringSerializer, s3)
                        seen = seen or 0x80
                    }
                    8 -> {
                        // The cast narrows the Any? result of the shared table entry, which is
                        // JourneyMatchResultStatusSerializer.
                        s4 = beginStructure.decodeSerializableElement(descriptor2, 8, serializers[8]!!, s4) as JourneyMatchResultStatus?
                        seen = seen or 0x100
                    }
                    else -> throw UnknownFieldException(count)
                }
            }

            beginStructure.endStructure(descriptor2)
            // Every slot is passed even when unread; the seen bits decide which ones the
            // constructor uses.
            return LineXmlHolder(
                seen,
                t0,
                t1,
                t2,
                t3,
                s0,
                s1,
                s2,
                s3,
                s4
            )
        }

        override fun serialize(encoder: Encoder, value: LineXmlHolder) {
            val descriptor2 = descriptor
            val beginStructure = encoder.beginStructure(descriptor2)

            // Each element is written only if the format asks for defaults or the value differs
            // from the constructor default; with defaults off, a result holding only journeys
            // encodes just jnyL.
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || value.common != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 0, CommonData.Serializer, value.common)
            }
            // List equality compares contents, so any empty list counts as the default and is left
            // out.
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || value.groups != emptyList<JourneyMatchGroup>()) {
                beginStructure.encodeSerializableElement(descriptor2, 1, serializers[1]!!, value.groups)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 2) || value.journeys != emptyList<Journey>()) {
                beginStructure.encodeSerializableElement(descriptor2, 2, serializers[2]!!, value.journeys)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || value.techMessages != emptyList<String>()) {
                beginStructure.encodeSerializableElement(descriptor2, 3, serializers[3]!!, value.techMessages)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 4) || value.fromPoint != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 4, StringSerializer, value.fromPoint)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 5) || value.toPoint != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 5, StringSerializer, value.toPoint)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 6) || value.lineXml != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 6, StringSerializer, value.lineXml)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 7) || value.plannedTimestamp != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 7, StringSerializer, value.plannedTimestamp)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 8) || value.resultStatus != JourneyMatchResultStatus.OK) {
                beginStructure.encodeSerializableElement(descriptor2, 8, serializers[8]!!, value.resultStatus)
            }

            beginStructure.endStructure(descriptor2)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}

/**
 * Lets this package refer to HCIJourneyMatchResultStatus by a shorter name.
 */
typealias JourneyMatchResultStatus = HCIJourneyMatchResultStatus

/**
 * The resultStatus serializer at slot 8 of serializers, built on HciModelEnumSerializer for the
 * HCIJourneyMatchResultStatus class.
 */
object JourneyMatchResultStatusSerializer : HciModelEnumSerializer<HCIJourneyMatchResultStatus>(HCIJourneyMatchResultStatus::class.java)
