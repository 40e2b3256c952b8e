/*
 * Holds a server-info result as 35 optional values, each defaulting to an empty list, null or
 * EncryptionType.UNKNOWN, and converts it to and from a structured format with a hand-written
 * kotlinx.serialization serializer. Element index N names the same property in the constructor
 * order, the descriptor, both serializer arrays and the numbered branches of deserialize and
 * serialize, so these must be changed together. Decoding takes elements in any order, marks each
 * one it sees in a bit mask, then supplies defaults for the rest. Encoding walks indices 0 to 34
 * and skips default values unless the format asks for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import de.talnolor.hci.model.HCIPlandataEncoding

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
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
 * Binds the class to HciServerInfoResultSerializer below rather than to a plugin-generated
 * serializer, so every default and every skip rule lives in that object. A new constructor
 * parameter has no effect on the wire format until the descriptor, both serializer arrays,
 * deserialize and serialize are all extended to match.
 */
@Serializable(with = HciServerInfoResult.HciServerInfoResultSerializer::class)
public class HciServerInfoResult public constructor(
    @SerialName("cFilterActionL")
    public val cFilterAction: List<ClientFilterAction> = emptyList(),
    @SerialName("cFltrRefL")
    public val cFltrRef: List<Int> = emptyList(),
    @SerialName("common")
    public val common: CommonData? = null,
    @SerialName("conGrpSettings")
    public val conGrpSettings: ConnectionScoreGroupSettings? = null,
    @SerialName("contentStyleTplL")
    public val contentStyleTpl: List<HciContentStyleTemplate> = emptyList(),
    @SerialName("euspRegL")
    public val euspReg: List<EuspRegion> = emptyList(),
    @SerialName("eventGroupL")
    public val eventGroup: List<EventGroup> = emptyList(),
    @SerialName("groupL")
    public val group: HciGroupInfo? = null,
    @SerialName("it")
    public val items: List<String> = emptyList(),
    @SerialName("jnyRemarkL")
    public val jnyRemark: List<Int> = emptyList(),
    @SerialName("mapLayerConfL")
    public val mapLayerConf: List<MapLayerConfig> = emptyList(),
    @SerialName("msps")
    public val msps: List<Msp> = emptyList(),
    @SerialName("netMapGrpL")
    public val netMapGrp: List<NetworkMapGroup> = emptyList(),
    @SerialName("newsFeed")
    public val newsFeed: NewsFeed? = null,
    @SerialName("opL")
    public val operators: List<Operator> = emptyList(),
    @SerialName("poolInfoL")
    public val poolInfo: List<PoolInfo> = emptyList(),
    @SerialName("propL")
    public val prop: List<HCIPropertyPair> = emptyList(),
    @SerialName("regL")
    public val reg: List<Region> = emptyList(),
    @SerialName("reqParamGrpL")
    public val reqParamGrp: List<HciRequestParameterGroup> = emptyList(),
    @SerialName("rtSources")
    public val rtSources: List<RealtimeDataSource> = emptyList(),
    @SerialName("serverInfo")
    public val serverInfo: ServerInfo? = null,
    @SerialName("techMsgL")
    public val techMsg: List<String> = emptyList(),
    @SerialName("weatherConfig")
    public val weatherConfig: WeatherConfig? = null,
    @SerialName("appHintFtr")
    public val appHint: String? = null,
    @SerialName("atRes")
    public val atRes: String? = null,
    @SerialName("clientVersion")
    public val clientVersion: String? = null,
    @SerialName("enc")
    public val encryption: EncryptionType = EncryptionType.UNKNOWN,
    @SerialName("enrichmentProxyInfo")
    public val enrichmentProxyInfo: String? = null,
    @SerialName("fpB")
    public val fpB: String? = null,
    @SerialName("fpE")
    public val fpE: String? = null,
    @SerialName("hciVersion")
    public val hciVersion: String? = null,
    @SerialName("planrtTS")
    public val planrtTS: String? = null,
    @SerialName("sD")
    public val sD: String? = null,
    @SerialName("sT")
    public val sT: String? = null,
    @SerialName("serverVersion")
    public val serverVersion: String? = null,
) : HciResultBase() {
    // Kept even though it is empty, so the serialization plugin has a companion on which to place
    // serializer(), which for this class returns HciServerInfoResultSerializer.
    public companion object {
    }

    // Implements GeneratedSerializer rather than plain KSerializer so the descriptor can ask it
    // for childSerializers() and typeParametersSerializers(). The opt-in covers those internal and
    // experimental library APIs.
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    public object HciServerInfoResultSerializer : GeneratedSerializer<HciServerInfoResult> {
        /**
         * Indexed by element number, 0 to 34. Entries are filled only where one serializer
         * instance is reused in childSerializers, deserialize and serialize: every list property,
         * plus enc at index 26. Null entries belong to nullable properties, whose serializers are
         * written inline at each use instead. The unchecked cast lets calls pass entries as
         * KSerializer<Any?> without a cast at each call, but nothing checks that entry N suits
         * property N. Any index read with !! must hold a non-null entry, or that read throws.
         */
        @Suppress("UNCHECKED_CAST")
        private val fieldSerializers: Array<KSerializer<Any?>?> = arrayOf<KSerializer<*>?>(
            ListSerializer<ClientFilterAction>(
                ClientFilterAction.serializer(),
            ),
            ListSerializer<Int>(
                Int.serializer(),
            ),
            null,
            null,
            ListSerializer<HciContentStyleTemplate>(
                HciContentStyleTemplate.serializer(),
            ),
            ListSerializer<EuspRegion>(
                EuspRegion.serializer(),
            ),
            ListSerializer<EventGroup>(
                EventGroup.serializer(),
            ),
            null,
            ListSerializer<String>(
                String.serializer(),
            ),
            ListSerializer<Int>(
                Int.serializer(),
            ),
            ListSerializer<MapLayerConfig>(
                MapLayerConfig.serializer(),
            ),
            ListSerializer<Msp>(
                Msp.serializer(),
            ),
            ListSerializer<NetworkMapGroup>(
                NetworkMapGroup.serializer(),
            ),
            null,
            ListSerializer<Operator>(
                Operator.serializer(),
            ),
            ListSerializer<PoolInfo>(
                PoolInfo.serializer(),
            ),
            ListSerializer<HCIPropertyPair>(
                HCIPropertyPair.serializer(),
            ),
            ListSerializer<Region>(
                Region.serializer(),
            ),
            ListSerializer<HciRequestParameterGroup>(
                HciRequestParameterGroup.serializer(),
            ),
            ListSerializer<RealtimeDataSource>(
                RealtimeDataSource.serializer(),
            ),
            null,
            ListSerializer<String>(
                String.serializer(),
            ),
            null,
            null,
            null,
            null,
            EncryptionTypeSerializer,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        ) as Array<KSerializer<Any?>?>

        /**
         * PluginGeneratedSerialDescriptor is the library class that the file-level Suppress makes
         * reachable. Passing this lets the descriptor build its element descriptors from
         * childSerializers(). The count 35 must equal both the number of addElement calls and the
         * length of each serializer array. The serial name given here is the type name that
         * formats see, not the Kotlin class name.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_ServerInfo", this, 35).apply {
            // Every element is marked optional, matching the default on every constructor
            // parameter. A decoder may therefore finish the structure without supplying any of
            // them, and deserialize then falls back to the default for each one.
            addElement("cFilterActionL", isOptional = true)
            addElement("cFltrRefL", isOptional = true)
            addElement("common", isOptional = true)
            addElement("conGrpSettings", isOptional = true)
            addElement("contentStyleTplL", isOptional = true)
            addElement("euspRegL", isOptional = true)
            addElement("eventGroupL", isOptional = true)
            addElement("groupL", isOptional = true)
            // The wire name "it" maps to the property items. A format reads and writes the names
            // listed here, not the Kotlin property names.
            addElement("it", isOptional = true)
            addElement("jnyRemarkL", isOptional = true)
            addElement("mapLayerConfL", isOptional = true)
            addElement("msps", isOptional = true)
            addElement("netMapGrpL", isOptional = true)
            addElement("newsFeed", isOptional = true)
            addElement("opL", isOptional = true)
            addElement("poolInfoL", isOptional = true)
            addElement("propL", isOptional = true)
            addElement("regL", isOptional = true)
            addElement("reqParamGrpL", isOptional = true)
            addElement("rtSources", isOptional = true)
            addElement("serverInfo", isOptional = true)
            addElement("techMsgL", isOptional = true)
            addElement("weatherConfig", isOptional = true)
            addElement("appHintFtr", isOptional = true)
            addElement("atRes", isOptional = true)
            addElement("clientVersion", isOptional = true)
            // Index 26 is the only non-list element whose default is not null. That is why it is
            // the one scalar with a fieldSerializers entry and its own fallback value in
            // deserialize.
            addElement("enc", isOptional = true)
            addElement("enrichmentProxyInfo", isOptional = true)
            addElement("fpB", isOptional = true)
            addElement("fpE", isOptional = true)
            addElement("hciVersion", isOptional = true)
            addElement("planrtTS", isOptional = true)
            // sD, sT and serverVersion take indices 32 to 34, past the 32 bits of the first mask,
            // so deserialize records them in seenMask1.
            addElement("sD", isOptional = true)
            addElement("sT", isOptional = true)
            addElement("serverVersion", isOptional = true)
        }

        /**
         * The class has no type parameters, so there are no serializers to report for them.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Returns one serializer per element, in index order, and the descriptor uses these to
         * describe each element's type. Nullable properties get a .nullable wrapper here to match
         * the nullable decode and encode calls below. List entries and the enc entry come from
         * fieldSerializers.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            fieldSerializers[0]!!,
            fieldSerializers[1]!!,
            CommonData.Serializer.nullable,
            ConnectionScoreGroupSettings.serializer().nullable,
            fieldSerializers[4]!!,
            fieldSerializers[5]!!,
            fieldSerializers[6]!!,
            HciGroupInfo.Serializer.nullable,
            fieldSerializers[8]!!,
            fieldSerializers[9]!!,
            fieldSerializers[10]!!,
            fieldSerializers[11]!!,
            fieldSerializers[12]!!,
            NewsFeed.serializer().nullable,
            fieldSerializers[14]!!,
            fieldSerializers[15]!!,
            fieldSerializers[16]!!,
            fieldSerializers[17]!!,
            fieldSerializers[18]!!,
            fieldSerializers[19]!!,
            ServerInfo.serializer().nullable,
            fieldSerializers[21]!!,
            WeatherConfig.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            fieldSerializers[26]!!,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

        /**
         * Builds an instance from whatever subset of the 35 elements the decoder supplies, in any
         * order. Each branch decodes into an Any? slot and sets that element's bit. After
         * DECODE_DONE the slots are cast to the property types, and a clear bit selects the
         * default. For example, input holding only "enc" and "it" sets bits 0x4000000 and 0x100 of
         * seenMask0. encryption and items then come from the input, every other list becomes
         * emptyList(), and every other object becomes null.
         */
        override fun deserialize(decoder: Decoder): HciServerInfoResult {
            // Opens the structure. Every element read happens between this call and the
            // endStructure call after the loop.
            val inputComposite = decoder.beginStructure(descriptor)
            inputComposite.decodeSequentially()
            // Each slot holds the raw decoded value for element N and starts as null. A list
            // element that is never read therefore stays null, and the elvis operator in the
            // constructor call later turns it into emptyList().
            var indexCField0: Any? = null
            var indexCField1: Any? = null
            var indexCField2: Any? = null
            var indexCField3: Any? = null
            var indexCField4: Any? = null
            var indexCField5: Any? = null
            var indexCField6: Any? = null
            var indexCField7: Any? = null
            var indexCField8: Any? = null
            var indexCField9: Any? = null
            var indexCField10: Any? = null
            var indexCField11: Any? = null
            var indexCField12: Any? = null
            var indexCField13: Any? = null
            var indexCField14: Any? = null
            var indexCField15: Any? = null
            var indexCField16: Any? = null
            var indexCField17: Any? = null
            var indexCField18: Any? = null
            var indexCField19: Any? = null
            var indexCField20: Any? = null
            var indexCField21: Any? = null
            var indexCField22: Any? = null
            var indexCField23: Any? = null
            var indexCField24: Any? = null
            var indexCField25: Any? = null
            var indexCField26: Any? = null
            var indexCField27: Any? = null
            var indexCField28: Any? = null
            var indexCField29: Any? = null
            var indexCField30: Any? = null
            var indexCField31: Any? = null
            var indexCField32: Any? = null
            var indexCField33: Any? = null
            var indexCField34: Any? = null
            // One bit per element read; elements 0..31 go to the first mask, 32..34 to the second
            var seenMask0 = 0
            // Bit k of seenMask1 stands for element 32 + k, and only bits 0 to 2 are ever set.
            var seenMask1 = 0
            // Runs until the decoder reports DECODE_DONE. If an element repeats, its branch simply
            // runs again.
            while (true) {
                // Returns the position of the next element according to the descriptor. Any index
                // outside 0 to 34 reaches the else branch and throws UnknownFieldException.
                val discriminatorIndex1: Int = inputComposite.decodeElementIndex(descriptor)
                when (discriminatorIndex1) {
                    // Breaking here is the only normal way out of the loop. It can happen before
                    // any element is read, and then every property takes its default.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The current slot value is passed as the previous value, so if the
                        // element repeats, the decoder receives what it read before. What it does
                        // with that value depends on the format and the serializer.
                        indexCField0 = inputComposite.decodeSerializableElement(
                            descriptor,
                            discriminatorIndex1,
                            fieldSerializers[0]!!,
                            indexCField0,
                        )
                        // Each branch sets exactly the bit for its own index, 1 shl N. Bit 0
                        // stands for cFilterAction.
                        seenMask0 = seenMask0 or 0x1
                    }

                    1 -> {
                        // cFltrRef at index 1 and jnyRemark at index 9 both use a List<Int>
                        // serializer, but each is a separate entry in fieldSerializers. Changing
                        // one does not change the other.
                        indexCField1 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[1]!!, indexCField1,
                        )
                        seenMask0 = seenMask0 or 0x2
                    }

                    2 -> {
                        // Nullable object elements use decodeNullableSerializableElement, so an
                        // explicit null in the input stores null and still sets the seen bit. The
                        // outcome is the same as leaving the element out.
                        indexCField2 = inputComposite.decodeNullableSerializableElement(
                            descriptor,
                            discriminatorIndex1,
                            CommonData.Serializer,
                            indexCField2,
                        )
                        seenMask0 = seenMask0 or 0x4
                    }

                    3 -> {
                        indexCField3 = inputComposite.decodeNullableSerializableElement(
                            descriptor,
                            discriminatorIndex1,
                            ConnectionScoreGroupSettings.serializer(),
                            indexCField3,
                        )
                        seenMask0 = seenMask0 or 0x8
                    }

                    4 -> {
                        indexCField4 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[4]!!, indexCField4,
                        )
                        seenMask0 = seenMask0 or 0x10
                    }

                    5 -> {
                        indexCField5 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[5]!!, indexCField5,
                        )
                        seenMask0 = seenMask0 or 0x20
                    }

                    6 -> {
                        indexCField6 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[6]!!, indexCField6,
                        )
                        seenMask0 = seenMask0 or 0x40
                    }

                    7 -> {
                        // HciGroupInfo, like CommonData, is reached through an object named
                        // Serializer instead of serializer(). The same reference appears in
                        // childSerializers and in serialize, so all three places must change
                        // together.
                        indexCField7 = inputComposite.decodeNullableSerializableElement(
                            descriptor,
                            discriminatorIndex1,
                            HciGroupInfo.Serializer,
                            indexCField7,
                        )
                        seenMask0 = seenMask0 or 0x80
                    }

                    8 -> {
                        // The "it" element is decoded as a list of strings through
                        // fieldSerializers[8]. Index 21 (techMsgL) has the same shape but its own
                        // entry.
                        indexCField8 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[8]!!, indexCField8,
                        )
                        seenMask0 = seenMask0 or 0x100
                    }

                    9 -> {
                        indexCField9 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[9]!!, indexCField9,
                        )
                        seenMask0 = seenMask0 or 0x200
                    }

                    10 -> {
                        indexCField10 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[10]!!, indexCField10,
                        )
                        seenMask0 = seenMask0 or 0x400
                    }

                    11 -> {
                        indexCField11 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[11]!!, indexCField11,
                        )
                        seenMask0 = seenMask0 or 0x800
                    }

                    12 -> {
                        indexCField12 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[12]!!, indexCField12,
                        )
                        seenMask0 = seenMask0 or 0x1000
                    }

                    13 -> {
                        indexCField13 = inputComposite.decodeNullableSerializableElement(
                            descriptor,
                            discriminatorIndex1,
                            NewsFeed.serializer(),
                            indexCField13,
                        )
                        seenMask0 = seenMask0 or 0x2000
                    }

                    14 -> {
                        indexCField14 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[14]!!, indexCField14,
                        )
                        seenMask0 = seenMask0 or 0x4000
                    }

                    15 -> {
                        indexCField15 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[15]!!, indexCField15,
                        )
                        seenMask0 = seenMask0 or 0x8000
                    }

                    16 -> {
                        indexCField16 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[16]!!, indexCField16,
                        )
                        seenMask0 = seenMask0 or 0x10000
                    }

                    17 -> {
                        indexCField17 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[17]!!, indexCField17,
                        )
                        seenMask0 = seenMask0 or 0x20000
                    }

                    18 -> {
                        indexCField18 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[18]!!, indexCField18,
                        )
                        seenMask0 = seenMask0 or 0x40000
                    }

                    19 -> {
                        indexCField19 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[19]!!, indexCField19,
                        )
                        seenMask0 = seenMask0 or 0x80000
                    }

                    20 -> {
                        indexCField20 = inputComposite.decodeNullableSerializableElement(
                            descriptor,
                            discriminatorIndex1,
                            ServerInfo.serializer(),
                            indexCField20,
                        )
                        seenMask0 = seenMask0 or 0x100000
                    }

                    21 -> {
                        indexCField21 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[21]!!, indexCField21,
                        )
                        seenMask0 = seenMask0 or 0x200000
                    }

                    22 -> {
                        indexCField22 = inputComposite.decodeNullableSerializableElement(
                            descriptor,
                            discriminatorIndex1,
                            WeatherConfig.serializer(),
                            indexCField22,
                        )
                        seenMask0 = seenMask0 or 0x400000
                    }

                    // Indices 23 to 25 and 27 to 34 are plain nullable strings. Their branches
                    // share one pattern and differ only in slot, index and bit.
                    23 -> {
                        indexCField23 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField23,
                        )
                        seenMask0 = seenMask0 or 0x800000
                    }

                    24 -> {
                        indexCField24 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField24,
                        )
                        seenMask0 = seenMask0 or 0x1000000
                    }

                    25 -> {
                        indexCField25 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField25,
                        )
                        seenMask0 = seenMask0 or 0x2000000
                    }

                    26 -> {
                        // enc goes through EncryptionTypeSerializer with the non-nullable decode
                        // call, unlike the other scalars, because its property type is not
                        // nullable.
                        indexCField26 = inputComposite.decodeSerializableElement(
                            descriptor, discriminatorIndex1,
                            fieldSerializers[26]!!, indexCField26,
                        )
                        seenMask0 = seenMask0 or 0x4000000
                    }

                    27 -> {
                        indexCField27 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField27,
                        )
                        seenMask0 = seenMask0 or 0x8000000
                    }

                    28 -> {
                        indexCField28 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField28,
                        )
                        seenMask0 = seenMask0 or 0x10000000
                    }

                    29 -> {
                        indexCField29 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField29,
                        )
                        seenMask0 = seenMask0 or 0x20000000
                    }

                    30 -> {
                        indexCField30 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField30,
                        )
                        seenMask0 = seenMask0 or 0x40000000
                    }

                    31 -> {
                        indexCField31 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField31,
                        )
                        // Bit 31 is the sign bit. It is written as Int.MIN_VALUE because
                        // 0x80000000 does not fit in an Int literal. Element 31 is the last one
                        // the first mask can hold.
                        seenMask0 = seenMask0 or Int.MIN_VALUE
                    }

                    32 -> {
                        indexCField32 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField32,
                        )
                        // Element 32 starts again at bit 0, this time in seenMask1. For example,
                        // serverVersion at element 34 uses bit 1 shl (34 - 32) = 0x4.
                        seenMask1 = seenMask1 or 0x1
                    }

                    33 -> {
                        indexCField33 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField33,
                        )
                        seenMask1 = seenMask1 or 0x2
                    }

                    34 -> {
                        indexCField34 = inputComposite.decodeNullableSerializableElement(
                            descriptor, discriminatorIndex1,
                            String.serializer(), indexCField34,
                        )
                        seenMask1 = seenMask1 or 0x4
                    }

                    else -> throw UnknownFieldException(discriminatorIndex1)
                }
            }
            // Closes the structure before the instance is built, so an error raised by the decoder
            // at this point stops construction.
            inputComposite.endStructure(descriptor)
            // Each argument chooses between the default path (bit clear) and the read value (bit
            // set). For a list, an unread slot is still null, so the elvis supplies emptyList(),
            // while a read slot is cast as non-null. For nullable properties both branches are the
            // same cast, because null is already the default.
            return HciServerInfoResult(
                cFilterAction = if (seenMask0 and 0x1 == 0) {
                    // Casting null to List<ClientFilterAction>? succeeds, and that is what lets
                    // the elvis apply the default. The element type argument is erased, so it is
                    // not checked at runtime.
                    indexCField0 as List<ClientFilterAction>? ?: emptyList()
                } else {
                    // This branch is reached only when element 0 was read, so the slot holds the
                    // list decoded by fieldSerializers[0].
                    indexCField0 as List<ClientFilterAction>
                },
                cFltrRef = if (seenMask0 and 0x2 == 0) {
                    indexCField1 as List<Int>? ?: emptyList()
                } else {
                    indexCField1 as List<Int>
                },
                common = if (seenMask0 and 0x4 == 0) {
                    indexCField2 as CommonData?
                } else {
                    indexCField2 as CommonData?
                },
                conGrpSettings = if (seenMask0 and 0x8 == 0) {
                    indexCField3 as ConnectionScoreGroupSettings?
                } else {
                    indexCField3 as ConnectionScoreGroupSettings?
                },
                contentStyleTpl = if (seenMask0 and 0x10 == 0) {
                    indexCField4 as List<HciContentStyleTemplate>? ?: emptyList()
                } else {
                    indexCField4 as List<HciContentStyleTemplate>
                },
                euspReg = if (seenMask0 and 0x20 == 0) {
                    indexCField5 as List<EuspRegion>? ?: emptyList()
                } else {
                    indexCField5 as List<EuspRegion>
                },
                eventGroup = if (seenMask0 and 0x40 == 0) {
                    indexCField6 as List<EventGroup>? ?: emptyList()
                } else {
                    indexCField6 as List<EventGroup>
                },
                group = if (seenMask0 and 0x80 == 0) {
                    indexCField7 as HciGroupInfo?
                } else {
                    indexCField7 as HciGroupInfo?
                },
                items = if (seenMask0 and 0x100 == 0) {
                    indexCField8 as List<String>? ?: emptyList()
                } else {
                    // items reads slot 8, the element that the descriptor names "it".
                    indexCField8 as List<String>
                },
                jnyRemark = if (seenMask0 and 0x200 == 0) {
                    indexCField9 as List<Int>? ?: emptyList()
                } else {
                    indexCField9 as List<Int>
                },
                mapLayerConf = if (seenMask0 and 0x400 == 0) {
                    indexCField10 as List<MapLayerConfig>? ?: emptyList()
                } else {
                    indexCField10 as List<MapLayerConfig>
                },
                msps = if (seenMask0 and 0x800 == 0) {
                    indexCField11 as List<Msp>? ?: emptyList()
                } else {
                    indexCField11 as List<Msp>
                },
                netMapGrp = if (seenMask0 and 0x1000 == 0) {
                    indexCField12 as List<NetworkMapGroup>? ?: emptyList()
                } else {
                    indexCField12 as List<NetworkMapGroup>
                },
                newsFeed = if (seenMask0 and 0x2000 == 0) {
                    indexCField13 as NewsFeed?
                } else {
                    indexCField13 as NewsFeed?
                },
                operators = if (seenMask0 and 0x4000 == 0) {
                    indexCField14 as List<Operator>? ?: emptyList()
                } else {
                    indexCField14 as List<Operator>
                },
                poolInfo = if (seenMask0 and 0x8000 == 0) {
                    indexCField15 as List<PoolInfo>? ?: emptyList()
                } else {
                    indexCField15 as List<PoolInfo>
                },
                prop = if (seenMask0 and 0x10000 == 0) {
                    indexCField16 as List<HCIPropertyPair>? ?: emptyList()
                } else {
                    indexCField16 as List<HCIPropertyPair>
                },
                reg = if (seenMask0 and 0x20000 == 0) {
                    indexCField17 as List<Region>? ?: emptyList()
                } else {
                    indexCField17 as List<Region>
                },
                reqParamGrp = if (seenMask0 and 0x40000 == 0) {
                    indexCField18 as List<HciRequestParameterGroup>? ?: emptyList()
                } else {
                    indexCField18 as List<HciRequestParameterGroup>
                },
                rtSources = if (seenMask0 and 0x80000 == 0) {
                    indexCField19 as List<RealtimeDataSource>? ?: emptyList()
                } else {
                    indexCField19 as List<RealtimeDataSource>
                },
                serverInfo = if (seenMask0 and 0x100000 == 0) {
                    indexCField20 as ServerInfo?
                } else {
                    indexCField20 as ServerInfo?
                },
                techMsg = if (seenMask0 and 0x200000 == 0) {
                    indexCField21 as List<String>? ?: emptyList()
                } else {
                    indexCField21 as List<String>
                },
                weatherConfig = if (seenMask0 and 0x400000 == 0) {
                    indexCField22 as WeatherConfig?
                } else {
                    indexCField22 as WeatherConfig?
                },
                appHint = if (seenMask0 and 0x800000 == 0) {
                    indexCField23 as String?
                } else {
                    indexCField23 as String?
                },
                atRes = if (seenMask0 and 0x1000000 == 0) {
                    indexCField24 as String?
                } else {
                    indexCField24 as String?
                },
                clientVersion = if (seenMask0 and 0x2000000 == 0) {
                    indexCField25 as String?
                } else {
                    indexCField25 as String?
                },
                encryption = if (seenMask0 and 0x4000000 == 0) {
                    // An unread enc becomes EncryptionType.UNKNOWN, the same default the
                    // constructor declares. If that default changes, it must also change here and
                    // in the comparison in serialize.
                    indexCField26 as EncryptionType? ?: EncryptionType.UNKNOWN
                } else {
                    // A read enc is cast to non-null EncryptionType, so the value returned by
                    // EncryptionTypeSerializer must not be null.
                    indexCField26 as EncryptionType
                },
                enrichmentProxyInfo = if (seenMask0 and 0x8000000 == 0) {
                    indexCField27 as String?
                } else {
                    indexCField27 as String?
                },
                fpB = if (seenMask0 and 0x10000000 == 0) {
                    indexCField28 as String?
                } else {
                    indexCField28 as String?
                },
                fpE = if (seenMask0 and 0x20000000 == 0) {
                    indexCField29 as String?
                } else {
                    indexCField29 as String?
                },
                hciVersion = if (seenMask0 and 0x40000000 == 0) {
                    indexCField30 as String?
                } else {
                    indexCField30 as String?
                },
                planrtTS = if (seenMask0 and Int.MIN_VALUE == 0) {
                    indexCField31 as String?
                } else {
                    indexCField31 as String?
                },
                sD = if (seenMask1 and 0x1 == 0) {
                    indexCField32 as String?
                } else {
                    indexCField32 as String?
                },
                sT = if (seenMask1 and 0x2 == 0) {
                    indexCField33 as String?
                } else {
                    indexCField33 as String?
                },
                serverVersion = if (seenMask1 and 0x4 == 0) {
                    indexCField34 as String?
                } else {
                    indexCField34 as String?
                },
            )
        }

        /**
         * Writes elements in index order, 0 to 34. Each element is written only when
         * shouldEncodeElementDefault returns true for it or its value differs from the constructor
         * default. With a format that does not encode defaults, an instance built with no
         * arguments writes an empty structure. An instance with only items = listOf("a") writes
         * just the "it" element.
         */
        override fun serialize(encoder: Encoder, value: HciServerInfoResult) {
            // Every element write must fall between this beginStructure call and the endStructure
            // call at the end.
            val outputComposite: CompositeEncoder = encoder.beginStructure(descriptor)
            // The list test compares content, because List equality is structural. Any empty list,
            // whatever its implementation, counts as the default and is omitted, while any list
            // with elements is always written.
            if (outputComposite.shouldEncodeElementDefault(descriptor, 0) || value.cFilterAction != emptyList<ClientFilterAction>()) {
                outputComposite.encodeSerializableElement(
                    descriptor,
                    0,
                    fieldSerializers[0] as KSerializer<Any?>,
                    value.cFilterAction,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 1) || value.cFltrRef != emptyList<Int>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 1,
                    fieldSerializers[1] as KSerializer<Any?>, value.cFltrRef,
                )
            }
            // For nullable properties the default is null. A non-null value is always written, and
            // null is written only when the format asks for defaults, through the nullable encode
            // call.
            if (outputComposite.shouldEncodeElementDefault(descriptor, 2) || value.common != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    CommonData.Serializer,
                    value.common,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 3) || value.conGrpSettings != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    ConnectionScoreGroupSettings.serializer(),
                    value.conGrpSettings,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 4) || value.contentStyleTpl != emptyList<HciContentStyleTemplate>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 4,
                    fieldSerializers[4] as KSerializer<Any?>, value.contentStyleTpl,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 5) || value.euspReg != emptyList<EuspRegion>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 5,
                    fieldSerializers[5] as KSerializer<Any?>, value.euspReg,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 6) || value.eventGroup != emptyList<EventGroup>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 6,
                    fieldSerializers[6] as KSerializer<Any?>, value.eventGroup,
                )
            }
            // HciGroupInfo.Serializer is passed without .nullable because
            // encodeNullableSerializableElement handles the null case itself. childSerializers
            // lists the .nullable form for the descriptor.
            if (outputComposite.shouldEncodeElementDefault(descriptor, 7) || value.group != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor,
                    7,
                    HciGroupInfo.Serializer,
                    value.group,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 8) || value.items != emptyList<String>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 8,
                    fieldSerializers[8] as KSerializer<Any?>, value.items,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 9) || value.jnyRemark != emptyList<Int>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 9,
                    fieldSerializers[9] as KSerializer<Any?>, value.jnyRemark,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 10) || value.mapLayerConf != emptyList<MapLayerConfig>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 10,
                    fieldSerializers[10] as KSerializer<Any?>, value.mapLayerConf,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 11) || value.msps != emptyList<Msp>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 11,
                    fieldSerializers[11] as KSerializer<Any?>, value.msps,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 12) || value.netMapGrp != emptyList<NetworkMapGroup>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 12,
                    fieldSerializers[12] as KSerializer<Any?>, value.netMapGrp,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 13) || value.newsFeed != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor,
                    13,
                    NewsFeed.serializer(),
                    value.newsFeed,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 14) || value.operators != emptyList<Operator>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 14,
                    fieldSerializers[14] as KSerializer<Any?>, value.operators,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 15) || value.poolInfo != emptyList<PoolInfo>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 15,
                    fieldSerializers[15] as KSerializer<Any?>, value.poolInfo,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 16) || value.prop != emptyList<HCIPropertyPair>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 16,
                    fieldSerializers[16] as KSerializer<Any?>, value.prop,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 17) || value.reg != emptyList<Region>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 17,
                    fieldSerializers[17] as KSerializer<Any?>, value.reg,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 18) || value.reqParamGrp != emptyList<HciRequestParameterGroup>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 18,
                    fieldSerializers[18] as KSerializer<Any?>, value.reqParamGrp,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 19) || value.rtSources != emptyList<RealtimeDataSource>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 19,
                    fieldSerializers[19] as KSerializer<Any?>, value.rtSources,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 20) || value.serverInfo != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor,
                    20,
                    ServerInfo.serializer(),
                    value.serverInfo,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 21) || value.techMsg != emptyList<String>()) {
                outputComposite.encodeSerializableElement(
                    descriptor, 21,
                    fieldSerializers[21] as KSerializer<Any?>, value.techMsg,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 22) || value.weatherConfig != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor,
                    22,
                    WeatherConfig.serializer(),
                    value.weatherConfig,
                )
            }
            // The nullable string elements from here through index 34 follow one rule: each is
            // written when it is non-null, or written as null when the format encodes defaults.
            if (outputComposite.shouldEncodeElementDefault(descriptor, 23) || value.appHint != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 23,
                    String.serializer(), value.appHint,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 24) || value.atRes != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 24,
                    String.serializer(), value.atRes,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 25) || value.clientVersion != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 25,
                    String.serializer(), value.clientVersion,
                )
            }
            // enc is compared with UNKNOWN, its constructor default. When the element is omitted,
            // deserialize restores UNKNOWN, so the value survives a round trip.
            if (outputComposite.shouldEncodeElementDefault(descriptor, 26) || value.encryption != EncryptionType.UNKNOWN) {
                outputComposite.encodeSerializableElement(
                    descriptor, 26,
                    fieldSerializers[26] as KSerializer<Any?>, value.encryption,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 27) || value.enrichmentProxyInfo != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 27,
                    String.serializer(), value.enrichmentProxyInfo,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 28) || value.fpB != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 28,
                    String.serializer(), value.fpB,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 29) || value.fpE != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 29,
                    String.serializer(), value.fpE,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 30) || value.hciVersion != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 30,
                    String.serializer(), value.hciVersion,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 31) || value.planrtTS != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 31,
                    String.serializer(), value.planrtTS,
                )
            }
            // Indices 32 to 34 need no special handling on output. The split between two masks
            // exists only on the decode side.
            if (outputComposite.shouldEncodeElementDefault(descriptor, 32) || value.sD != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 32,
                    String.serializer(), value.sD,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 33) || value.sT != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 33,
                    String.serializer(), value.sT,
                )
            }
            if (outputComposite.shouldEncodeElementDefault(descriptor, 34) || value.serverVersion != null) {
                outputComposite.encodeNullableSerializableElement(
                    descriptor, 34,
                    String.serializer(), value.serverVersion,
                )
            }
            // Closes the structure opened at the start of serialize, after the last element has
            // been written.
            outputComposite.endStructure(descriptor)
        }
    }
}

/**
 * EncryptionType is another name for HCIPlandataEncoding. The enc property therefore holds
 * HCIPlandataEncoding values, and UNKNOWN is one of them.
 */
typealias EncryptionType = HCIPlandataEncoding

/**
 * This serializer is placed at fieldSerializers[26], so it is used for enc in childSerializers,
 * deserialize and serialize. It is built from the Java class of HCIPlandataEncoding through
 * HciModelEnumSerializer, and that class's code decides the wire form.
 */
object EncryptionTypeSerializer : HciModelEnumSerializer<HCIPlandataEncoding>(HCIPlandataEncoding::class.java)
