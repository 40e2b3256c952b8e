/*
 * Reads and writes a result holding a nullable common block, a list of StationItem locations and a
 * list of technical message strings with a hand-written kotlinx serializer. The descriptor
 * declares all three elements optional, deserialize fills absent lists with empty ones, and
 * serialize leaves out values equal to their defaults unless the encoder asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Representation of the HCIServiceResult_EventLocGeoPos object
 */
@Serializable(with = LocationQuery.Serializer::class)
class LocationQuery(
    val common: CommonData? = null,
    val evtLocL: List<StationItem> = emptyList(),
    val techMsgL: List<String> = emptyList()
) : HciResultBase() {

    object Serializer : GeneratedSerializer<LocationQuery> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_EventLocGeoPos",
                Serializer, 3).apply {
                addElement("common", true)
                addElement("evtLocL", true)
                addElement("techMsgL", true)
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> =
            EMPTY_SERIALIZER_ARRAY

        /**
         * Order must match descriptor indices 0 to 2; index 0 uses CommonData's nullable
         * serializer directly, which is why serializers[0] is null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            CommonData.Serializer.nullable,
            serializers[1]!!,
            serializers[2]!!
        )

        override fun deserialize(decoder: Decoder): LocationQuery {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            // The returned flag is not used, so elements are always read through the index loop
            // below, in whatever order the input gives them.
            input.decodeSequentially()
            var common: Any? = null
            var evtLocL: Any? = null
            var techMsgL: Any? = null
            // -1 marks the end of the structure; any other index the decoder returns throws
            // UnknownFieldException.
            m@ while (true) when (val i = input.decodeElementIndex(desc)) {
                0 -> common = input.decodeNullableSerializableElement(desc, 0, CommonData.Serializer, common)
                1 -> evtLocL = input.decodeSerializableElement(desc, 1, serializers[1]!!, evtLocL)
                2 -> techMsgL = input.decodeSerializableElement(desc, 2, serializers[2]!!, techMsgL)
                -1 -> break@m
                else -> throw UnknownFieldException(i)
            }
            input.endStructure(desc)
            // Absent keys leave their locals null: common stays null and each list becomes
            // emptyList, so input holding only common yields two empty lists.
            return LocationQuery(
                common as CommonData?,
                evtLocL as List<StationItem>? ?: emptyList(),
                techMsgL as List<String>? ?: emptyList()
            )
        }

        override fun serialize(encoder: Encoder, value: LocationQuery) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // An element is written when the encoder wants defaults or the value differs from its
            // default; a null common is otherwise omitted.
            if (output.shouldEncodeElementDefault(desc, 0) || value.common != null)
                output.encodeNullableSerializableElement(desc, 0, CommonData.Serializer, value.common)
            val def = emptyList<Any>()
            // List comparison is structural, so any empty list, not only emptyList itself, counts
            // as default and is skipped.
            if (output.shouldEncodeElementDefault(desc, 1) || value.evtLocL != def)
                output.encodeSerializableElement(desc, 1, serializers[1]!!, value.evtLocL)
            if (output.shouldEncodeElementDefault(desc, 2) || value.techMsgL != def)
                output.encodeSerializableElement(desc, 2, serializers[2]!!, value.techMsgL)
            output.endStructure(desc)
        }
    }

    companion object {
        /**
         * Indexed by element position; the casts let deserialize and serialize hand the list
         * serializers to calls expecting KSerializer<Any?>.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            ArrayListSerializer(StationItem.serializer()) as KSerializer<Any?>,
            ArrayListSerializer(StringSerializer) as KSerializer<Any?>
        )

    }

}
