/*
 * Converts a server-info service request to and from kotlinx.serialization's encoded form with a
 * hand-written serializer in the generated style. The class holds 29 optional fields, each with a
 * default. One index i ties together the descriptor element, the typeSerializers slot, the
 * deserialize branch and bit 1 shl i of the seen mask. Decoding fills local slots and sets those
 * bits, then the mask-taking constructor gives every unseen field its default. Encoding writes a
 * field only when it differs from its default or the format asks for defaults, so omitted fields
 * decode back to the same default values.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

import de.talnolor.hci.model.HCIGetOperatorInfo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer

/**
 * All 29 parameters have defaults, so ServiceRequestServerInfo() is a complete request, and the
 * var fields can still change after construction. serialize reads whatever they hold when it runs.
 * These defaults must match the ones the mask constructor substitutes and the ones serialize
 * compares against, or omitted fields would decode to values different from those they were built
 * with.
 */
@Serializable(with = ServiceRequestServerInfo.ServiceRequestServerInfoSerializer::class)
class ServiceRequestServerInfo(
    val jnyAttributes: List<String> = emptyList(),
    var properties: List<String> = emptyList(),
    val realtimeSource: List<String> = emptyList(),
    val atReq: String? = null,
    val appHint: Boolean = false,
    var clientFilter: Boolean = false,
    var conGroups: Boolean = false,
    var contentStyleTpl: Boolean = false,
    val encoding: Boolean = true,
    val enrichmentProxyInfo: Boolean = false,
    val euSpiritRegions: Boolean = false,
    var eventGroups: Boolean = false,
    val groupLists: Boolean = false,
    val infotext: String? = null,
    var mapLayerConfig: Boolean = false,
    val msps: Boolean = false,
    var networkMaps: Boolean = false,
    var newsFeed: Boolean = false,
    val operatorInfo: OperatorInfoType = OperatorInfoType.NONE,
    val planrtTS: Boolean = true,
    val poolInfo: Boolean = false,
    var regions: Boolean = false,
    val reqParams: Boolean = false,
    val serverDateTime: Boolean = true,
    val serverInfo: Boolean = false,
    val tariffInfo: Boolean = false,
    val timeTablePeriod: Boolean = true,
    val versionInfo: Boolean = false,
    val weatherConfig: Boolean = false
) : HciServiceRequest() {

    /**
     * Used by the deserializer: every field whose bit in [seen] is not set gets its default value.
     */
    constructor(
        seen: Int,
        jnyAttributes: List<String>?,
        properties: List<String>?,
        realtimeSource: List<String>?,
        atReq: String?,
        appHint: Boolean,
        clientFilter: Boolean,
        conGroups: Boolean,
        contentStyleTpl: Boolean,
        encoding: Boolean,
        enrichmentProxyInfo: Boolean,
        euSpiritRegions: Boolean,
        eventGroups: Boolean,
        groupLists: Boolean,
        infotext: String?,
        mapLayerConfig: Boolean,
        msps: Boolean,
        networkMaps: Boolean,
        newsFeed: Boolean,
        operatorInfo: OperatorInfoType?,
        planrtTS: Boolean,
        poolInfo: Boolean,
        regions: Boolean,
        reqParams: Boolean,
        serverDateTime: Boolean,
        serverInfo: Boolean,
        tariffInfo: Boolean,
        timeTablePeriod: Boolean,
        versionInfo: Boolean,
        weatherConfig: Boolean
    ) : this(
        if ((seen and 0x1) == 0) emptyList() else jnyAttributes as List<String>,
        if ((seen and 0x2) == 0) emptyList() else properties as List<String>,
        if ((seen and 0x4) == 0) emptyList() else realtimeSource as List<String>,
        if ((seen and 0x8) == 0) null else atReq,
        if ((seen and 0x10) == 0) false else appHint,
        if ((seen and 0x20) == 0) false else clientFilter,
        if ((seen and 0x40) == 0) false else conGroups,
        if ((seen and 0x80) == 0) false else contentStyleTpl,
        if ((seen and 0x100) == 0) true else encoding,
        if ((seen and 0x200) == 0) false else enrichmentProxyInfo,
        if ((seen and 0x400) == 0) false else euSpiritRegions,
        if ((seen and 0x800) == 0) false else eventGroups,
        if ((seen and 0x1000) == 0) false else groupLists,
        if ((seen and 0x2000) == 0) null else infotext,
        if ((seen and 0x4000) == 0) false else mapLayerConfig,
        if ((seen and 0x8000) == 0) false else msps,
        if ((seen and 0x10000) == 0) false else networkMaps,
        if ((seen and 0x20000) == 0) false else newsFeed,
        if ((seen and 0x40000) == 0) OperatorInfoType.NONE else operatorInfo as OperatorInfoType,
        if ((seen and 0x80000) == 0) true else planrtTS,
        if ((seen and 0x100000) == 0) false else poolInfo,
        if ((seen and 0x200000) == 0) false else regions,
        if ((seen and 0x400000) == 0) false else reqParams,
        if ((seen and 0x800000) == 0) true else serverDateTime,
        if ((seen and 0x1000000) == 0) false else serverInfo,
        if ((seen and 0x2000000) == 0) false else tariffInfo,
        if ((seen and 0x4000000) == 0) true else timeTablePeriod,
        if ((seen and 0x8000000) == 0) false else versionInfo,
        if ((seen and 0x10000000) == 0) false else weatherConfig
    ) {
        // No field is required, so the mask of required fields is 0
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, ServiceRequestServerInfoSerializer.descriptor)
        }
    }

    companion object {
        /**
         * Per-element serializers indexed by descriptor position. Slots 0 to 2 hold the String
         * list serializer and slot 18 the operator-info serializer; every other slot is null
         * because those elements are Booleans or nullable Strings handled by dedicated calls.
         * childSerializers, deserialize and serialize dereference the non-null slots with !!, so
         * moving an element means moving its entry here as well.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val typeSerializers: Array<KSerializer<Any?>?> = arrayOf(
            ArrayListSerializer(StringSerializer) as KSerializer<Any?>,
            ArrayListSerializer(StringSerializer) as KSerializer<Any?>,
            ArrayListSerializer(StringSerializer) as KSerializer<Any?>,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            OperatorInfoTypeSerializer as KSerializer<Any?>,
            null, null, null, null, null,
            null, null, null, null, null
        )

    }

    object ServiceRequestServerInfoSerializer : GeneratedSerializer<ServiceRequestServerInfo> {
        /**
         * Declares the 29 elements in constructor order; passing true to addElement marks each one
         * optional, so a decoder accepts input from which any of them is missing. The strings
         * given here are the keys the encoded form uses.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_ServerInfo", this, 29).apply {
                // Index 0, bit 0x1. All element names here carry a get prefix except atReq at
                // index 3, and renaming one changes the key that is both read and written.
                addElement("getJnyAttributes", true)
                addElement("getProperties", true)
                addElement("getRealtimeSource", true)
                // Index 3, bit 0x8: one of two nullable String elements, with infotext at index
                // 13.
                addElement("atReq", true)
                addElement("getAppHint", true)
                addElement("getClientFilter", true)
                addElement("getConGroups", true)
                addElement("getContentStyleTpl", true)
                // Index 8, bit 0x100: one of four Boolean elements whose default is true rather
                // than false; the others are at indices 19, 23 and 26.
                addElement("getEncoding", true)
                addElement("getEnrichmentProxyInfo", true)
                addElement("getEuSpiritRegions", true)
                addElement("getEventGroups", true)
                addElement("getGroupLists", true)
                addElement("getInfotext", true)
                addElement("getMapLayerConfig", true)
                addElement("getMsps", true)
                addElement("getNetworkMaps", true)
                addElement("getNewsFeed", true)
                // Index 18, bit 0x40000: the only element that is neither a list, a String nor a
                // Boolean, so it goes through typeSerializers[18].
                addElement("getOperatorInfo", true)
                addElement("getPlanrtTS", true)
                addElement("getPoolInfo", true)
                addElement("getRegions", true)
                addElement("getReqParams", true)
                addElement("getServerDateTime", true)
                addElement("getServerInfo", true)
                addElement("getTariffInfo", true)
                addElement("getTimeTablePeriod", true)
                addElement("getVersionInfo", true)
                addElement("getWeatherConfig", true)
            }

        /**
         * Returns one serializer per element in descriptor order. The list and operator-info
         * entries come from the shared typeSerializers array, and the two nullable String elements
         * at indices 3 and 13 use the nullable String serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val typeSerializers = ServiceRequestServerInfo.typeSerializers
            return arrayOf<KSerializer<*>>(
                typeSerializers[0]!!, typeSerializers[1]!!, typeSerializers[2]!!,
                StringSerializer.nullable,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                StringSerializer.nullable,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                typeSerializers[18]!!,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
            )
        }

        /**
         * Reads elements in whatever order the decoder reports them, keeping one local slot per
         * index plus a seen bitmask, and builds the object only after DECODE_DONE. Example: input
         * holding only getEncoding = false and getOperatorInfo gives seen = 0x100 or 0x40000 =
         * 0x40100. The constructor then keeps those two decoded values and gives all 27 other
         * fields their defaults.
         */
        override fun deserialize(decoder: Decoder): ServiceRequestServerInfo {
            val descriptor = this.descriptor
            // Every element read below goes through the composite decoder returned here, which is
            // closed by endStructure after the loop.
            val beginStructure = decoder.beginStructure(this.descriptor)
            val typeSerializers = ServiceRequestServerInfo.typeSerializers
            beginStructure.decodeSequentially()
            // Bit i is set once element i has been read. It is the only record of presence,
            // because the local slots start at false or null whatever the field's real default is.
            var seen = 0
            // The three list slots and the operatorInfo slot are typed Any? because they pass
            // through the erased typeSerializers entries; they are cast back when the constructor
            // is called.
            var value: Any? = null
            var value2: Any? = null
            var value3: Any? = null
            var value4: String? = null
            var value5 = false
            var value6 = false
            var value7 = false
            var value8 = false
            // Holds encoding, whose default is true. Starting it at false does no harm, because
            // the constructor uses this slot only when bit 0x100 is set.
            var value9 = false
            var value10 = false
            var value11 = false
            var value12 = false
            var value13 = false
            var value14: String? = null
            var value15 = false
            var value16 = false
            var value17 = false
            var value18 = false
            var value19: Any? = null
            var value20 = false
            var value21 = false
            var value22 = false
            var value23 = false
            var value24 = false
            var value25 = false
            var value26 = false
            var value27 = false
            var value28 = false
            var value29 = false
            // Loops until the decoder reports DECODE_DONE. If the same index appears twice, the
            // later read overwrites the slot and the bit is simply set again.
            loop@while (true) {
                // decodeElementIndex yields the descriptor index of the next element present in
                // the input, or DECODE_DONE when none remain.
                when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The current slot value is passed as the previous value, so a repeated
                        // list element is decoded with the earlier result available to the list
                        // serializer.
                        value = beginStructure.decodeSerializableElement(descriptor, 0, typeSerializers[0]!!, value)
                        seen = seen or 0x1
                    }
                    1 -> {
                        value2 = beginStructure.decodeSerializableElement(descriptor, 1, typeSerializers[1]!!, value2)
                        seen = seen or 0x2
                    }
                    2 -> {
                        value3 = beginStructure.decodeSerializableElement(descriptor, 2, typeSerializers[2]!!, value3)
                        seen = seen or 0x4
                    }
                    3 -> {
                        // An explicit null still sets bit 0x8, and the constructor then keeps that
                        // null, which is also the default.
                        value4 = beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, value4)
                        seen = seen or 0x8
                    }
                    4 -> {
                        // Boolean elements are read with decodeBooleanElement and need no
                        // serializer or previous value.
                        value5 = beginStructure.decodeBooleanElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        value6 = beginStructure.decodeBooleanElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        value7 = beginStructure.decodeBooleanElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        value8 = beginStructure.decodeBooleanElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    8 -> {
                        // Slot numbering runs one ahead of element indices: valueN holds index
                        // N-1, so index 8 (encoding) lands in value9.
                        value9 = beginStructure.decodeBooleanElement(descriptor, 8)
                        seen = seen or 0x100
                    }
                    9 -> {
                        value10 = beginStructure.decodeBooleanElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    10 -> {
                        value11 = beginStructure.decodeBooleanElement(descriptor, 10)
                        seen = seen or 0x400
                    }
                    11 -> {
                        value12 = beginStructure.decodeBooleanElement(descriptor, 11)
                        seen = seen or 0x800
                    }
                    12 -> {
                        value13 = beginStructure.decodeBooleanElement(descriptor, 12)
                        seen = seen or 0x1000
                    }
                    13 -> {
                        value14 =
                            beginStructure.decodeNullableSerializableElement(descriptor, 13, StringSerializer, value14)
                        seen = seen or 0x2000
                    }
                    14 -> {
                        value15 = beginStructure.decodeBooleanElement(descriptor, 14)
                        seen = seen or 0x4000
                    }
                    15 -> {
                        value16 = beginStructure.decodeBooleanElement(descriptor, 15)
                        seen = seen or 0x8000
                    }
                    16 -> {
                        value17 = beginStructure.decodeBooleanElement(descriptor, 16)
                        seen = seen or 0x10000
                    }
                    17 -> {
                        value18 = beginStructure.decodeBooleanElement(descriptor, 17)
                        seen = seen or 0x20000
                    }
                    18 -> {
                        // Reads operatorInfo through its dedicated serializer; the result stays
                        // Any? until it is cast when the object is built.
                        value19 = beginStructure.decodeSerializableElement(descriptor, 18, typeSerializers[18]!!, value19)
                        seen = seen or 0x40000
                    }
                    19 -> {
                        value20 = beginStructure.decodeBooleanElement(descriptor, 19)
                        seen = seen or 0x80000
                    }
                    20 -> {
                        value21 = beginStructure.decodeBooleanElement(descriptor, 20)
                        seen = seen or 0x100000
                    }
                    21 -> {
                        value22 = beginStructure.decodeBooleanElement(descriptor, 21)
                        seen = seen or 0x200000
                    }
                    22 -> {
                        value23 = beginStructure.decodeBooleanElement(descriptor, 22)
                        seen = seen or 0x400000
                    }
                    23 -> {
                        value24 = beginStructure.decodeBooleanElement(descriptor, 23)
                        seen = seen or 0x800000
                    }
                    24 -> {
                        value25 = beginStructure.decodeBooleanElement(descriptor, 24)
                        seen = seen or 0x1000000
                    }
                    25 -> {
                        value26 = beginStructure.decodeBooleanElement(descriptor, 25)
                        seen = seen or 0x2000000
                    }
                    26 -> {
                        value27 = beginStructure.decodeBooleanElement(descriptor, 26)
                        seen = seen or 0x4000000
                    }
                    27 -> {
                        value28 = beginStructure.decodeBooleanElement(descriptor, 27)
                        seen = seen or 0x8000000
                    }
                    // Index 28 is the last element; any higher index falls to the else branch and
                    // throws UnknownFieldException carrying that index.
                    28 -> {
                        value29 = beginStructure.decodeBooleanElement(descriptor, 28)
                        seen = seen or 0x10000000
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
            // Closes the structure opened by beginStructure. A missing element never causes a
            // failure, because every element is optional and the mask constructor supplies its
            // default.
            beginStructure.endStructure(descriptor)
            // Passes the raw slots and the mask to the secondary constructor, which picks the
            // decoded value or the default per bit. The casts hold because a set bit means the
            // slot was filled by the matching serializer.
            return ServiceRequestServerInfo(
                seen,
                value as List<String>?,
                value2 as List<String>?,
                value3 as List<String>?,
                value4,
                value5,
                value6,
                value7,
                value8,
                value9,
                value10,
                value11,
                value12,
                value13,
                value14,
                value15,
                value16,
                value17,
                value18,
                value19 as OperatorInfoType?,
                value20,
                value21,
                value22,
                value23,
                value24,
                value25,
                value26,
                value27,
                value28,
                value29,
            )
        }

        /**
         * Writes an element only if shouldEncodeElementDefault returns true for it or the value
         * differs from the constructor default. When defaults are not requested,
         * ServiceRequestServerInfo() therefore encodes as an empty structure. Example: a request
         * with only appHint = true and encoding = false writes index 4 as true and index 8 as
         * false, and nothing else.
         */
        override fun serialize(encoder: Encoder, value: ServiceRequestServerInfo) {
            val descriptor = this.descriptor
            // All writes go through this composite encoder, and each index passed must match the
            // descriptor order.
            val output = encoder.beginStructure(this.descriptor)
            val typeSerializers = ServiceRequestServerInfo.typeSerializers
            // Lists are compared by content, so any empty list counts as the default and is
            // skipped, whatever list instance the field holds.
            val defaultList = emptyList<String>()
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.jnyAttributes != defaultList) {
                output.encodeSerializableElement(descriptor, 0, typeSerializers[0]!!, value.jnyAttributes)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.properties != defaultList) {
                output.encodeSerializableElement(descriptor, 1, typeSerializers[1]!!, value.properties)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.realtimeSource != defaultList) {
                output.encodeSerializableElement(descriptor, 2, typeSerializers[2]!!, value.realtimeSource)
            }
            // atReq is skipped while null unless defaults are requested; in that case an explicit
            // null is written through the nullable encoder.
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.atReq != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.atReq)
            }
            // Boolean fields that default to false are written only when true, unless defaults are
            // requested.
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.appHint) {
                output.encodeBooleanElement(descriptor, 4, value.appHint)
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.clientFilter) {
                output.encodeBooleanElement(descriptor, 5, value.clientFilter)
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.conGroups) {
                output.encodeBooleanElement(descriptor, 6, value.conGroups)
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.contentStyleTpl) {
                output.encodeBooleanElement(descriptor, 7, value.contentStyleTpl)
            }
            // encoding defaults to true, so the test is inverted and the element is written only
            // when false. The same holds for planrtTS, serverDateTime and timeTablePeriod below.
            if (output.shouldEncodeElementDefault(descriptor, 8) || !value.encoding) {
                output.encodeBooleanElement(descriptor, 8, value.encoding)
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.enrichmentProxyInfo) {
                output.encodeBooleanElement(descriptor, 9, value.enrichmentProxyInfo)
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || value.euSpiritRegions) {
                output.encodeBooleanElement(descriptor, 10, value.euSpiritRegions)
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || value.eventGroups) {
                output.encodeBooleanElement(descriptor, 11, value.eventGroups)
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || value.groupLists) {
                output.encodeBooleanElement(descriptor, 12, value.groupLists)
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || value.infotext != null) {
                output.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.infotext)
            }
            if (output.shouldEncodeElementDefault(descriptor, 14) || value.mapLayerConfig) {
                output.encodeBooleanElement(descriptor, 14, value.mapLayerConfig)
            }
            if (output.shouldEncodeElementDefault(descriptor, 15) || value.msps) {
                output.encodeBooleanElement(descriptor, 15, value.msps)
            }
            if (output.shouldEncodeElementDefault(descriptor, 16) || value.networkMaps) {
                output.encodeBooleanElement(descriptor, 16, value.networkMaps)
            }
            if (output.shouldEncodeElementDefault(descriptor, 17) || value.newsFeed) {
                output.encodeBooleanElement(descriptor, 17, value.newsFeed)
            }
            // operatorInfo is skipped when it equals OperatorInfoType.NONE, the constructor
            // default.
            if (output.shouldEncodeElementDefault(descriptor, 18) || value.operatorInfo != OperatorInfoType.NONE) {
                output.encodeSerializableElement(descriptor, 18, typeSerializers[18]!!, value.operatorInfo)
            }
            if (output.shouldEncodeElementDefault(descriptor, 19) || !value.planrtTS) {
                output.encodeBooleanElement(descriptor, 19, value.planrtTS)
            }
            if (output.shouldEncodeElementDefault(descriptor, 20) || value.poolInfo) {
                output.encodeBooleanElement(descriptor, 20, value.poolInfo)
            }
            if (output.shouldEncodeElementDefault(descriptor, 21) || value.regions) {
                output.encodeBooleanElement(descriptor, 21, value.regions)
            }
            if (output.shouldEncodeElementDefault(descriptor, 22) || value.reqParams) {
                output.encodeBooleanElement(descriptor, 22, value.reqParams)
            }
            if (output.shouldEncodeElementDefault(descriptor, 23) || !value.serverDateTime) {
                output.encodeBooleanElement(descriptor, 23, value.serverDateTime)
            }
            if (output.shouldEncodeElementDefault(descriptor, 24) || value.serverInfo) {
                output.encodeBooleanElement(descriptor, 24, value.serverInfo)
            }
            if (output.shouldEncodeElementDefault(descriptor, 25) || value.tariffInfo) {
                output.encodeBooleanElement(descriptor, 25, value.tariffInfo)
            }
            // timeTablePeriod is the last of the four true-default Booleans; it is written only
            // when false.
            if (output.shouldEncodeElementDefault(descriptor, 26) || !value.timeTablePeriod) {
                output.encodeBooleanElement(descriptor, 26, value.timeTablePeriod)
            }
            if (output.shouldEncodeElementDefault(descriptor, 27) || value.versionInfo) {
                output.encodeBooleanElement(descriptor, 27, value.versionInfo)
            }
            if (output.shouldEncodeElementDefault(descriptor, 28) || value.weatherConfig) {
                output.encodeBooleanElement(descriptor, 28, value.weatherConfig)
            }
            // Closes the structure opened at the top, after all elements have been written in
            // index order.
            output.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so this returns the shared empty array.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}

/**
 * OperatorInfoType is a local name for HCIGetOperatorInfo. It is used by the operatorInfo field,
 * its NONE default and the serializer below.
 */
typealias OperatorInfoType = HCIGetOperatorInfo

/**
 * The serializer stored in typeSerializers slot 18, built by passing the HCIGetOperatorInfo class
 * object to HciModelEnumSerializer.
 */
object OperatorInfoTypeSerializer : HciModelEnumSerializer<HCIGetOperatorInfo>(HCIGetOperatorInfo::class.java)
