/*
 * Reads and writes a track-match service result through its own KSerializer: common as a nullable
 * object plus three lists, at element indices 0 to 3. The descriptor names the elements.
 * childSerializers and the companion's serializers array supply the element serializers by index.
 * deserialize accepts keys in any order the decoder yields and fills absent lists with empty ones.
 * serialize skips a null common and each empty list unless the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException

/**
 * Representation of a HCIServiceResult_JourneyTrackMatch object
 */
@Serializable(with = JourneyTrackMatchResult.Serializer::class)
class JourneyTrackMatchResult(
    val common: CommonData? = null,
    val diagnostics: List<TemplateVariable> = emptyList(),
    val matchResults: List<HCIJourneyTrackMatchResult> = emptyList(),
    val techMsgL: List<String> = emptyList()
) : HciResultBase() {

    /**
     * Indices 0 to 3 must stay in step across the descriptor, childSerializers, deserialize,
     * serialize and the serializers array.
     */
    object Serializer : GeneratedSerializer<JourneyTrackMatchResult> {

        /**
         * The count 4 sizes the descriptor's element slots, so it has to match the number of
         * addElement calls below.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_JourneyTrackMatch",
                Serializer, 4).apply {
                // Every element is optional, so any subset of the four keys may be missing from
                // the input.
                addElement("common", true)
                // The order of these calls fixes each key's index: diagnostics 1, matchResults 2,
                // techMsgL 3.
                addElement("diagnostics", true)
                addElement("matchResults", true)
                addElement("techMsgL", true)
            }

        /**
         * The class takes no type parameters, so there are no type-argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> =
            EMPTY_SERIALIZER_ARRAY

        /**
         * Slot 0 comes from CommonData.Serializer made nullable because serializers[0] is null;
         * the !! on slots 1 to 3 holds since those entries are always set.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            CommonData.Serializer.nullable,
            serializers[1]!!,
            serializers[2]!!,
            serializers[3]!!
        )

        override fun deserialize(decoder: Decoder): JourneyTrackMatchResult {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            // The return value is discarded, so decoding always runs through the
            // decodeElementIndex loop, even for formats that could read sequentially.
            input.decodeSequentially()
            // Values are held as Any? because the list serializers are typed KSerializer<Any?>;
            // each holds its last decoded value, passed back as the previous value if a key
            // repeats.
            var common: Any? = null
            var diagnostics: Any? = null
            var matchResults: Any? = null
            var techMsgL: Any? = null
            // Each index maps to one field; -1 ends the object and any other index throws, so
            // adding a field requires a new branch.
            m@ while (true) when (val i = input.decodeElementIndex(desc)) {
                // The nullable decode lets an explicit null for common come through as null.
                0 -> common = input.decodeNullableSerializableElement(desc, 0, CommonData.Serializer, common)
                1 -> diagnostics = input.decodeSerializableElement(desc, 1, serializers[1]!!, diagnostics)
                2 -> matchResults = input.decodeSerializableElement(desc, 2, serializers[2]!!, matchResults)
                3 -> techMsgL = input.decodeSerializableElement(desc, 3, serializers[3]!!, techMsgL)
                -1 -> break@m
                else -> throw UnknownFieldException(i)
            }
            // Input with only techMsgL yields index 3 then -1, leaving common null and the other
            // two lists unset.
            input.endStructure(desc)
            // Each missing list falls back to empty, which matches the constructor defaults and
            // the skip rule in serialize.
            return JourneyTrackMatchResult(
                common as CommonData?,
                diagnostics as List<TemplateVariable>? ?: emptyList(),
                matchResults as List<HCIJourneyTrackMatchResult>? ?: emptyList(),
                techMsgL as List<String>? ?: emptyList()
            )
        }

        /**
         * With default format settings, a result whose common is null and whose lists are all
         * empty encodes as an empty object.
         */
        override fun serialize(encoder: Encoder, value: JourneyTrackMatchResult) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // When defaults are forced, a null common is written out as an explicit null.
            if (output.shouldEncodeElementDefault(desc, 0) || value.common != null)
                output.encodeNullableSerializableElement(desc, 0, CommonData.Serializer, value.common)
            // Comparing against one empty list works for all three fields because list equality
            // ignores the element type.
            val def = emptyList<Any>()
            // A diagnostics list with one variable differs from def and is written; an empty one
            // is dropped.
            if (output.shouldEncodeElementDefault(desc, 1) || value.diagnostics != def)
                output.encodeSerializableElement(desc, 1, serializers[1]!!, value.diagnostics)
            if (output.shouldEncodeElementDefault(desc, 2) || value.matchResults != def)
                output.encodeSerializableElement(desc, 2, serializers[2]!!, value.matchResults)
            if (output.shouldEncodeElementDefault(desc, 3) || value.techMsgL != def)
                output.encodeSerializableElement(desc, 3, serializers[3]!!, value.techMsgL)
            output.endStructure(desc)
        }
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST") val serializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            ArrayListSerializer(TemplateVariable.Serializer) as KSerializer<Any?>,
            ArrayListSerializer(HCIJourneyTrackMatchResult.serializer()) as KSerializer<Any?>,
            ArrayListSerializer(StringSerializer) as KSerializer<Any?>
        )

    }

}
