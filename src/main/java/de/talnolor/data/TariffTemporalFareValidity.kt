package de.talnolor.data

import ellazo.BuiltinSerializers
import ellazo.Decoder
import ellazo.Encoder
import ellazo.EmptySerializers
import ellazo.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import ellazo.Serializable2
import ellazo.StringSerializer
import ellazo.UnknownFieldException

/**
 * Both values are kept as plain strings. Nothing here parses or checks their format, and either
 * may be null on its own.
 */
@Serializable2
data class TariffTemporalFareValidity(
    val beginDate: String? = null,
    val beginTime: String? = null,
) {
    companion object {
        fun serializer(): KSerializer<TariffTemporalFareValidity> = TariffTemporalFareValiditySerializer
    }
}

object TariffTemporalFareValiditySerializer : GeneratedSerializer<TariffTemporalFareValidity> {
    /**
     * The wire names equal the property names. Index 0 is beginDate and index 1 is beginTime
     * throughout deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.TariffTemporalFareValidity", this, 2).also {
        it.k("beginDate", true)
        it.k("beginTime", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BuiltinSerializers.c(StringSerializer), BuiltinSerializers.c(StringSerializer))
    }

    override fun deserialize(decoder: Decoder): TariffTemporalFareValidity {
        var beginDate: String? = null
        var beginTime: String? = null
        val input = decoder.beginStructure(descriptor)
        input.y()
        var shouldContinue = true
        while (shouldContinue) {
            // Absent fields stay null. An index other than 0, 1 or -1 throws
            // UnknownFieldException.
            when (val index = input.j(descriptor)) {
                // -1 marks the end of the structure
                -1 -> shouldContinue = false
                0 -> {
                    beginDate = input.u(descriptor, 0, StringSerializer, beginDate)
                }
                1 -> {
                    beginTime = input.u(descriptor, 1, StringSerializer, beginTime)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.c(descriptor)
        return TariffTemporalFareValidity(
            beginDate = beginDate,
            beginTime = beginTime,
        )
    }

    override fun serialize(encoder: Encoder, value: TariffTemporalFareValidity) {
        val output = encoder.beginStructure(descriptor)
        val companion = TariffTemporalFareValidity.Companion
        // A null value is written only when output.C(descriptor) holds, so the same rule applies
        // to both fields.
        if (output.C(descriptor) || value.beginDate != null) {
            output.A(descriptor, 0, StringSerializer, value.beginDate)
        }
        if (output.C(descriptor) || value.beginTime != null) {
            output.A(descriptor, 1, StringSerializer, value.beginTime)
        }
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.a
}
