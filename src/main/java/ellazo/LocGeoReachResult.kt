/*
 * Holds a LocGeoReach service result and gives it a hand-written kotlinx.serialization serializer
 * in plugin style. Decoding reads the four optional elements in any order, sets one flags bit per
 * element seen, and passes them to the flags constructor, which fills absent ones with null or an
 * empty list. Encoding writes an element only when it differs from that default or the encoder
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LocGeoReachSerializer::class)
class LocGeoReachResult : HciResultBase {
    /**
     * Fields default to null or an empty list, so readers never get a null list.
     */
    val common: CommonData?
    val posL: List<GeoPosition>
    val techMsgL: List<String>
    val mapLayX: Int?

    constructor(
        flags: Int,
        common: CommonData?,
        posL: List<GeoPosition>?,
        techMsgL: List<String>?,
        mapLayX: Int?,
    ) : super(flags) {
        if (flags and 0 != 0)
            throwMissingFieldException(flags, 0, LocGeoReachSerializer.descriptor)
        // Bits mark the decoded elements: 1 is common, 2 is posL, 4 is techMsgL and 8 is mapLayX.
        // For example, flags 10 keeps posL and mapLayX and defaults the other two.
        if (flags and 1 == 0)
            this.common = null
        else
            this.common = common
        if (flags and 2 == 0)
            this.posL = emptyList()
        else
            this.posL = posL!!
        if (flags and 4 == 0)
            this.techMsgL = emptyList()
        else
            this.techMsgL = techMsgL!!
        if (flags and 8 == 0)
            this.mapLayX = null
        else
            this.mapLayX = mapLayX
    }

    /**
     * Builds an empty result with every field at its default, the same as flags 0.
     */
    constructor() : super() {
        val emptyList = emptyList<Nothing>()
        this.common = null
        this.posL = emptyList
        this.techMsgL = emptyList
        this.mapLayX = null
    }

    companion object {
        /**
         * Cached list serializers, indexed like the descriptor elements. Slots 0 and 3 stay null
         * because common and mapLayX use the CommonData and Int serializers directly.
         */
        @JvmField
        val SERIALIZERS = arrayOfNulls<KSerializer<Any?>>(4).apply {
            set(1, ListSerializer(GeoPosition.serializer()) as KSerializer<Any?>)
            set(2, ListSerializer(String.serializer()) as KSerializer<Any?>)
        }
    }
}

object LocGeoReachSerializer : GeneratedSerializer<LocGeoReachResult> {
    /**
     * The element indices 0..3 set here fix the order used by childSerializers, deserialize and
     * serialize. All four are optional, so missing keys are accepted.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_LocGeoReach", LocGeoReachSerializer, 4).also { d ->
        d.addElement("common", isOptional = true)
        d.addElement("posL", isOptional = true)
        d.addElement("techMsgL", isOptional = true)
        d.addElement("mapLayX", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val s = LocGeoReachResult.SERIALIZERS
        return arrayOf(
            /* common */ CommonData.Serializer.nullable,
            /* posL */ s[1]!!,
            /* techMsgL */ s[2]!!,
            /* mapLayX */ Int.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): LocGeoReachResult {
        val d = descriptor
        val dec: CompositeDecoder = decoder.beginStructure(d)
        val s = LocGeoReachResult.SERIALIZERS
        dec.decodeSequentially()
        var flags = 0
        var _common: Any? = null
        var _posL: Any? = null
        var _techMsgL: Any? = null
        var _mapLayX: Any? = null

        // decodeElementIndex returns -1 once the structure is exhausted. A repeated element is
        // decoded again with the earlier value as previousValue and sets the same bit.
        lop@ while (true) {
            when (val i = dec.decodeElementIndex(d)) {
                -1 -> break@lop
                0 -> {
                    _common = dec.decodeNullableSerializableElement(d, 0, CommonData.Serializer, _common)
                    flags = flags or 0x00000001
                }
                1 -> {
                    _posL = dec.decodeSerializableElement(d, 1, s[1]!!, _posL)
                    flags = flags or 0x00000002
                }
                2 -> {
                    _techMsgL = dec.decodeSerializableElement(d, 2, s[2]!!, _techMsgL)
                    flags = flags or 0x00000004
                }
                3 -> {
                    _mapLayX = dec.decodeNullableSerializableElement(d, 3, Int.serializer(), _mapLayX)
                    flags = flags or 0x00000008
                }
                else -> throw UnknownFieldException(i)
            }
        }

        dec.endStructure(d)

        // The casts are unchecked. Each slot holds what its element serializer produced, or null
        // when its bit is unset and the constructor ignores it.
        return LocGeoReachResult(
            flags,
            _common as CommonData?,
            _posL as List<GeoPosition>?,
            _techMsgL as List<String>?,
            _mapLayX as Int?,
        )
    }

    override fun serialize(encoder: Encoder, value: LocGeoReachResult) {
        val enc = encoder.beginStructure(descriptor)
        val s = LocGeoReachResult.SERIALIZERS

        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
            enc.encodeNullableSerializableElement(descriptor, 0, CommonData.Serializer, value.common)
        }
        // The check uses list equality, so any empty list counts as the default. For example, posL
        // = [] is skipped unless shouldEncodeElementDefault is true.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.posL != emptyList<Nothing>()) {
            enc.encodeSerializableElement(descriptor, 1, s[1]!!, value.posL)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.techMsgL != emptyList<Nothing>()) {
            enc.encodeSerializableElement(descriptor, 2, s[2]!!, value.techMsgL)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.mapLayX != null) {
            enc.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.mapLayX)
        }

        enc.endStructure(descriptor)
    }
}
