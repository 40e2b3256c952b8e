/*
 * Reads and writes a line-match result as a structure of three optional elements: common data, a
 * list of lines and a list of technical message strings. The serializer object sets up its
 * descriptor in init, decodes by looping over element indices until the end marker, and encodes
 * only elements that differ from their defaults unless the format requests defaults. Any element
 * absent from input takes its constructor default: null common, or an empty list for either list.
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

@Serializable(with = LineMatchResult.LineMatchResultSerializer::class)
class LineMatchResult(
    val common: CommonData? = null,
    val lines: List<HciLine> = emptyList(),
    val techMessages: List<String> = emptyList(),
) : HciResultBase() {
    companion object {
        /**
         * Indexed by element position: slot 0 is empty because common uses CommonData.Serializer
         * directly, slot 1 holds the line-list serializer and slot 2 the string-list serializer.
         */
        val elementSerializers = arrayOf<KSerializer<Any?>?>(null, ArrayListSerializer(HciLine.serializer()) as KSerializer<Any?>, ArrayListSerializer(StringSerializer) as KSerializer<Any?>)
    }

    object LineMatchResultSerializer : GeneratedSerializer<LineMatchResult> {

        override val descriptor: SerialDescriptor

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
        /**
         * The order must match the descriptor: common, lineL, techMsgL.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val elementSerializers = elementSerializers
            return arrayOf(CommonData.Serializer.nullable, elementSerializers[1]!!, elementSerializers[2]!!)
        }

        override fun deserialize(decoder: Decoder): LineMatchResult {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            val elementSerializers = elementSerializers
            var reading = true
            // One bit per decoded element: 1 for common, 2 for lines, 4 for techMessages.
            var seen = 0
            input.decodeSequentially()
            var commonValue: CommonData? = null
            var linesValue: Any? = null
            var techMessagesValue: Any? = null
            while (reading) {
                // -1 signals the end of the structure, and an index above 2 throws
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(desc)) {
                    -1 -> reading = false
                    0 -> {
                        commonValue = input.decodeNullableSerializableElement(desc, 0, CommonData.Serializer, commonValue)
                        seen = seen or 1
                    }
                    1 -> {
                        linesValue = input.decodeSerializableElement(desc, 1, elementSerializers[1]!!, linesValue)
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
            // A missing element keeps its default: input with only lineL gives seen 2, a null
            // common and empty techMessages. The lists are cast back from Any?.
            return LineMatchResult(if (seen and 1 == 0) null else commonValue, if (seen and 2 == 0) emptyList() else linesValue as List<HciLine>, if (seen and 4 == 0) emptyList() else techMessagesValue as List<String>)
        }

        override fun serialize(encoder: Encoder, value: LineMatchResult) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            val elementSerializers = elementSerializers
            if (output.shouldEncodeElementDefault(desc, 0) || (value.common != null)) {
                output.encodeNullableSerializableElement(desc, 0, CommonData.Serializer, value.common)
            }
            // The element is written when the format wants defaults or the list is non-empty;
            // comparing by equality treats any empty list as the default.
            if (output.shouldEncodeElementDefault(desc, 1) || !(value.lines == emptyList<HciLine>())) {
                output.encodeSerializableElement(desc, 1, elementSerializers[1]!!, value.lines)
            }
            if (output.shouldEncodeElementDefault(desc, 2) || !(value.techMessages == emptyList<String>())) {
                output.encodeSerializableElement(desc, 2, elementSerializers[2]!!, value.techMessages)
            }
            output.endStructure(desc)
        }

        init {
            // The element names are the wire keys, so lines travels as lineL and techMessages as
            // techMsgL; true marks each element optional.
            val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_LineMatch", this, 3)
            serialDescriptor.addElement("common", true)
            serialDescriptor.addElement("lineL", true)
            serialDescriptor.addElement("techMsgL", true)
            descriptor = serialDescriptor
        }
    }

}
