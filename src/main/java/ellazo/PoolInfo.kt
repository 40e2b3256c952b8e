/*
 * Defines a pool record and a hand-written kotlinx serializer for it. The descriptor lists eight
 * elements in constructor order: index and uic are required, and the rest are optional with
 * defaults. Decoding accepts elements in any order, records each one read in a bit mask, and fails
 * if a required field is absent. Encoding always writes the required fields and writes optional
 * ones only when they differ from their defaults or the encoder asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * These defaults must match the values set before decoding and the values compared in serialize.
 * Otherwise an omitted field would decode to something other than what was written.
 */
@Serializable(with = PoolInfo.PoolInfoSerializer::class)
class PoolInfo(
    val index: Int,
    val uic: Int,
    @SerialName("beginDate")
    val beginDate: String? = null,
    val comment: String? = null,
    @SerialName("endDate")
    val endDate: String? = null,
    val isEntryPointPool: Boolean = false,
    val subType: HciLocationType = HciLocationType.U,
    val timeStamp: Int = -1
) {

    companion object {

        /**
         * Slot 6 holds the serializer for subType. Null slots mean childSerializers uses a
         * built-in serializer for that position.
         */
        @JvmField
        val `$childSerializers`: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            HciLocationTypeSerializer,
            null
        )
    }

    object PoolInfoSerializer : GeneratedSerializer<PoolInfo> {
        /**
         * The positions 0 to 7 given here are the indices that decodeElementIndex returns and the
         * encode calls pass. The true flag marks an element as optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIPoolInfo", this, 8).apply {
            addElement("index", false)
            addElement("uic", false)
            addElement("beginDate", true)
            addElement("comment", true)
            addElement("endDate", true)
            addElement("isEntryPointPool", true)
            addElement("subType", true)
            addElement("timeStamp", true)
        }

        /**
         * The order must match the descriptor, and the nullable wrappers let the three optional
         * strings be null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Int.serializer(),
                Int.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer(),
                `$childSerializers`[6]!!,
                Int.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): PoolInfo {
            var index: Int
            var uic: Int
            var beginDate: String?
            var comment: String?
            var endDate: String?
            var isEntryPointPool: Boolean
            var subType: HciLocationType
            var timeStamp: Int
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            input.decodeSequentially()
            var shouldContinue = true
            // bit mask of the elements read so far
            var seen = 0
            // The optional fields start at their constructor defaults, so they keep them when
            // absent. index and uic start at 0 but are rejected below if they are never read.
            index = 0
            uic = 0
            beginDate = null
            comment = null
            endDate = null
            isEntryPointPool = false
            subType = HciLocationType.U
            timeStamp = -1
            while (shouldContinue) {
                // -1 is the decoder's end-of-structure marker, and any index outside 0 to 7
                // throws.
                val indexSmth: Int = input.decodeElementIndex(serialDesc)
                when (indexSmth) {
                    -1 -> shouldContinue = false
                    0 -> {
                        index = input.decodeIntElement(serialDesc, 0)
                        // Each element sets its own bit: index 1, uic 2, beginDate 4, comment 8,
                        // endDate 0x10, isEntryPointPool 0x20, subType 0x40, timeStamp 0x80.
                        seen = seen or 1
                    }
                    1 -> {
                        uic = input.decodeIntElement(serialDesc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The current value is passed as the previous one, so a format that
                        // decodes the same element twice can build on the earlier result.
                        beginDate = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), beginDate) as String?
                        seen = seen or 4
                    }
                    3 -> {
                        comment = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), comment) as String?
                        seen = seen or 8
                    }
                    4 -> {
                        endDate = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), endDate) as String?
                        seen = seen or 0x10
                    }
                    5 -> {
                        isEntryPointPool = input.decodeBooleanElement(serialDesc, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        subType = input.decodeSerializableElement(serialDesc, 6, HciLocationTypeSerializer, subType) as HciLocationType
                        seen = seen or 0x40
                    }
                    7 -> {
                        timeStamp = input.decodeIntElement(serialDesc, 7)
                        seen = seen or 0x80
                    }
                    else -> throw SerializationException(indexSmth.toString())
                }
            }
            // endStructure comes before the required-field check, so the input is fully consumed
            // even when the check then throws.
            input.endStructure(serialDesc)
            // index and uic are required
            if (3 != (seen and 3)) {
                // For example, if only uic was read, seen is 2 and seen and 3 is 2, not 3, so the
                // exception reports index as the missing field.
                throwMissingFieldException(seen, 3, serialDesc)
            }
            return PoolInfo(index, uic, beginDate, comment, endDate, isEntryPointPool, subType, timeStamp)
        }

        override fun serialize(encoder: Encoder, value: PoolInfo) {
            val serialDesc = descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            // index and uic have no default, so they are always written.
            output.encodeIntElement(serialDesc, 0, value.index)
            output.encodeIntElement(serialDesc, 1, value.uic)
            // An optional element is skipped when it holds its default unless the encoder asks for
            // defaults, as Json does with encodeDefaults. For example, a timeStamp of -1 is
            // normally left out.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.beginDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), value.beginDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.comment != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), value.comment)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.endDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), value.endDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.isEntryPointPool) {
                output.encodeBooleanElement(serialDesc, 5, value.isEntryPointPool)
            }
            // U is the same default that the constructor and the decoder use, so an omitted
            // subType reads back as U.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || value.subType != HciLocationType.U) {
                output.encodeSerializableElement(serialDesc, 6, HciLocationTypeSerializer, value.subType)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || value.timeStamp != -1) {
                output.encodeIntElement(serialDesc, 7, value.timeStamp)
            }
            output.endStructure(serialDesc)
        }

        /**
         * PoolInfo has no type parameters, so there are no serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
