/*
 * Reads and writes a geo-feature details result as a structure of three optional elements: common
 * data, a geo feature and a list of technical message strings. The serializer builds its
 * descriptor once in init. deserialize walks element indices until the decoder signals the end,
 * and serialize writes only elements that differ from their defaults unless the format asks for
 * defaults. Elements missing from input fall back to the constructor defaults: null, null and an
 * empty list.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = GeoFeatureDetailsResult.GeoFeatureDetailsResultSerializer::class)
class GeoFeatureDetailsResult(
    val common: CommonData? = null,
    val geoFeature: GeoFeature? = null,
    val techMessages: List<String> = emptyList(),
) : HciResultBase() {
    companion object {
        /**
         * Slots follow element order; only slot 2 holds a serializer, for the string list, while
         * elements 0 and 1 name their serializers directly.
         */
        val elementSerializers = arrayOf<KSerializer<Any?>?>(null, null, ArrayListSerializer(StringSerializer) as KSerializer<Any?>)
    }

    object GeoFeatureDetailsResultSerializer : GeneratedSerializer<GeoFeatureDetailsResult> {

        override val descriptor: SerialDescriptor

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
        /**
         * The order must match the descriptor's element indices: common, geoFeature, techMsgL.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val elementSerializers = elementSerializers
            return arrayOf(CommonData.Serializer.nullable, GeoFeature.serializer().nullable, elementSerializers[2]!!)
        }

        override fun deserialize(decoder: Decoder): GeoFeatureDetailsResult {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            val elementSerializers = elementSerializers
            var reading = true
            // Bit mask of decoded elements: 1 for common, 2 for geoFeature, 4 for techMsgL. For
            // input holding only geoFeature, seen ends at 2.
            var seen = 0
            input.decodeSequentially()
            var commonValue: CommonData? = null
            var geoFeatureValue: GeoFeature? = null
            var techMessagesValue: Any? = null
            while (reading) {
                // -1 ends the loop; any index above 2 is rejected as an unknown field.
                when (val index = input.decodeElementIndex(desc)) {
                    -1 -> reading = false
                    0 -> {
                        commonValue = input.decodeNullableSerializableElement(desc, 0, CommonData.Serializer, commonValue)
                        seen = seen or 1
                    }
                    1 -> {
                        geoFeatureValue = input.decodeNullableSerializableElement(desc, 1, GeoFeature.serializer(), geoFeatureValue)
                        seen = seen or 2
                    }
                    2 -> {
                        techMessagesValue = input.decodeSerializableElement(desc, 2, elementSerializers[2]!!, techMessagesValue)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(desc)
            // Unset bits pick the defaults, so with seen 2 common is null and techMessages is
            // empty; the list is cast back from Any?.
            return GeoFeatureDetailsResult(if (seen and 1 == 0) null else commonValue, if (seen and 2 == 0) null else geoFeatureValue, if (seen and 4 == 0) emptyList() else techMessagesValue as List<String>)
        }

        override fun serialize(encoder: Encoder, value: GeoFeatureDetailsResult) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            val elementSerializers = elementSerializers
            if (output.shouldEncodeElementDefault(desc, 0) || (value.common != null)) {
                output.encodeNullableSerializableElement(desc, 0, CommonData.Serializer, value.common)
            }
            if (output.shouldEncodeElementDefault(desc, 1) || (value.geoFeature != null)) {
                output.encodeNullableSerializableElement(desc, 1, GeoFeature.serializer(), value.geoFeature)
            }
            // List equality is used, so any empty list is left out, not just one particular empty
            // instance.
            if (output.shouldEncodeElementDefault(desc, 2) || (value.techMessages != emptyList<String>())) {
                output.encodeSerializableElement(desc, 2, elementSerializers[2]!!, value.techMessages)
            }
            output.endStructure(desc)
        }

        init {
            // The names here are the wire names; techMessages appears as techMsgL. Passing true
            // marks each element optional, so missing keys are allowed.
            val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_GeoFeatureDetails", this, 3)
            serialDescriptor.addElement("common", true)
            serialDescriptor.addElement("geoFeature", true)
            serialDescriptor.addElement("techMsgL", true)
            descriptor = serialDescriptor
        }
    }

}
