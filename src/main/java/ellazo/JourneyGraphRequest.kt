/*
 * Maps a journey graph request to and from a structure with the fields jnyFltrL, date, getPasslist
 * and getProductStartEndInfo, where only jnyFltrL is required. The deserializer reads elements in
 * any order and records each one it sees as a bit in an Int mask. It hands the values and the mask
 * to the constructor, which substitutes defaults for unseen fields. The serializer always writes
 * the filter list, and writes each optional field only when it differs from its default or the
 * output asks for defaults, so a round trip restores the same values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = JourneyGraphRequest.Serializer::class)
public class JourneyGraphRequest : HciServiceRequest {
    public val jnyFilters: List<JourneyFilter>
    public val date: String?
    public val passlist: Boolean
    public val productStartEndInfo: Boolean

    /**
     * Expects seen to hold bit 1 for jnyFltrL, 2 for date, 4 for getPasslist and 8 for
     * getProductStartEndInfo; a value whose bit is clear is ignored and its default is used
     * instead. Example: seen = 5 keeps jnyFilters and passlist, sets date to null and sets
     * productStartEndInfo to true.
     */
    public constructor(
        seen: Int,
        passlist: Boolean,
        productStartEndInfo: Boolean,
        date: String?,
        jnyFilters: List<JourneyFilter>?
    ) : super(seen) {
        // Fails before any field is assigned when jnyFltrL was not read, so the non-null assertion
        // below only runs once the list was decoded.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, Serializer.descriptor)
        }
        this.jnyFilters = jnyFilters!!
        this.date = if ((seen and 2) == 0) null else date
        this.passlist = if ((seen and 4) == 0) false else passlist
        // Defaults to true, unlike passlist, which is why the serializer writes this field only
        // when it is false.
        this.productStartEndInfo = if ((seen and 8) == 0) true else productStartEndInfo
    }

    internal companion object Companion {
        /**
         * Cached per-element serializers indexed like the descriptor; only the list needs one, and
         * the other slots stay null because their primitive serializers are used directly.
         */
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<Any?>?> = arrayOf(ListSerializer(JourneyFilter.Serializer) as KSerializer<Any?>, null, null, null)
    }

    internal object Serializer : GeneratedSerializer<JourneyGraphRequest> {
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = JourneyGraphRequest.serializers
            // The order must match the descriptor elements: the list, then the nullable string,
            // then the two booleans.
            return arrayOf(serializers[0]!!, StringSerializer.nullable, BooleanSerializer, BooleanSerializer)
        }

        override fun deserialize(decoder: Decoder): JourneyGraphRequest {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            val serializers = JourneyGraphRequest.serializers
            input.decodeSequentially()
            var seen = 0
            var filtersValue: Any? = null
            var dateValue: Any? = null
            var passlistValue: Boolean = false
            // Starts false, but an unread getProductStartEndInfo still ends up true because the
            // constructor ignores this value when bit 8 is clear.
            var productInfoValue: Boolean = false
            var readElement = true
            // Takes elements in whatever order the decoder reports them until it returns -1; any
            // other index not handled here throws UnknownFieldException.
            while (readElement) {
                when (val i = input.decodeElementIndex(desc)) {
                    0 -> {
                        val o = input.decodeSerializableElement(desc, i, serializers[i]!!, filtersValue)
                        seen = seen or 0b00000000_00000000_00000000_00000001
                        filtersValue = o
                    }
                    1 -> {
                        val o = input.decodeNullableSerializableElement(desc, i, StringSerializer, dateValue)
                        seen = seen or 0b00000000_00000000_00000000_00000010
                        dateValue = o
                    }
                    2 -> {
                        passlistValue = input.decodeBooleanElement(desc, i)
                        seen = seen or 0b00000000_00000000_00000000_00000100
                    }
                    3 -> {
                        productInfoValue = input.decodeBooleanElement(desc, i)
                        seen = seen or 0b00000000_00000000_00000000_00001000
                    }
                    -1 -> readElement = false
                    else -> throw UnknownFieldException(i)
                }
            }
            input.endStructure(desc)
            // These casts are unchecked; each value was produced by the serializer used for its
            // index.
            val jnyFilters = filtersValue as List<JourneyFilter>?
            val date = dateValue as String?
            val passlist = passlistValue
            val productStartEndInfo = productInfoValue
            return JourneyGraphRequest(seen, passlist, productStartEndInfo, date, jnyFilters)
        }

        override fun serialize(encoder: Encoder, value: JourneyGraphRequest) {
            // 定义当前序列化的描述符
            val desc = descriptor
            // 开始写入当前描述符对应的结构
            val output = encoder.beginStructure(desc)
            val serializers = JourneyGraphRequest.serializers
            output.encodeSerializableElement(desc, 0, serializers[0]!!, value.jnyFilters)
            // Each optional field is written when the format wants defaults encoded or when its
            // value differs from the default: date when it is non-null, passlist when it is true,
            // and productStartEndInfo when it is false.
            var z = output.shouldEncodeElementDefault(desc, 1)
            // 如果不要求写出默认值，仅当可选字段不等于默认值时才显式序列化
            val date = value.date
            if (z || date != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer, date)
            }
            z = output.shouldEncodeElementDefault(desc, 2)
            val passlist = value.passlist
            if (z || passlist) {
                output.encodeBooleanElement(desc, 2, passlist)
            }
            z = output.shouldEncodeElementDefault(desc, 3)
            val productStartEndInfo = value.productStartEndInfo
            if (z || !productStartEndInfo) {
                output.encodeBooleanElement(desc, 3, productStartEndInfo)
            }
            output.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        /**
         * Element 0 is marked non-optional and the rest optional, matching the bit check and the
         * defaults in the constructor.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_JourneyGraph", this, 4).apply {
            addElement("jnyFltrL", false)
            addElement("date", true)
            addElement("getPasslist", true)
            addElement("getProductStartEndInfo", true)
        }

    }

}
