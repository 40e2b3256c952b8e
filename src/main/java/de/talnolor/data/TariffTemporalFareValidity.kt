/*
 * Maps TariffTemporalFareValidity, which holds an optional begin date and begin time as plain
 * strings, to and from a two-element serial structure through
 * TariffTemporalFareValiditySerializer. Both elements use StringSerializer wrapped as nullable, so
 * the class neither parses nor checks the text, and any decoded string is stored as is. Decoding
 * collects both values before calling the constructor, and encoding writes each non-null value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.data

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import ellazo.StringSerializer
import ellazo.UnknownFieldException

@Serializable(with = TariffTemporalFareValiditySerializer::class)
data class TariffTemporalFareValidity(
    val beginDate: String? = null,
    val beginTime: String? = null,
) {
    companion object {
    }
}

object TariffTemporalFareValiditySerializer : GeneratedSerializer<TariffTemporalFareValidity> {
    /**
     * The element names match the property names, and both elements are optional. Input that holds
     * only one of them, or neither, decodes with each missing value as null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.TariffTemporalFareValidity", this, 2).also {
        it.addElement("beginDate", true)
        it.addElement("beginTime", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor: index 0 is beginDate and index 1 is beginTime.
        return arrayOf(StringSerializer.nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): TariffTemporalFareValidity {
        var beginDate: String? = null
        var beginTime: String? = null
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()
        var shouldContinue = true
        while (shouldContinue) {
            // Elements may come in either order. A repeated key overwrites the earlier value, and
            // any index besides -1, 0 and 1 stops decoding with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                // -1 marks the end of the structure
                -1 -> shouldContinue = false
                0 -> {
                    beginDate = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, beginDate)
                }
                1 -> {
                    beginTime = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, beginTime)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Named arguments keep this mapping correct even if the constructor's parameter order
        // changes.
        return TariffTemporalFareValidity(
            beginDate = beginDate,
            beginTime = beginTime,
        )
    }

    override fun serialize(encoder: Encoder, value: TariffTemporalFareValidity) {
        val output = encoder.beginStructure(descriptor)
        val companion = TariffTemporalFareValidity.Companion
        // A null value is written only when output.shouldEncodeElementDefault holds, so the same rule applies
        // to both fields.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.beginDate != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.beginDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.beginTime != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.beginTime)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
