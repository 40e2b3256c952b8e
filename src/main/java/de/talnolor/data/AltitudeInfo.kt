package de.talnolor.data

import ellazo.BuiltinSerializers
import ellazo.Decoder
import ellazo.Encoder
import ellazo.EmptySerializers
import ellazo.GeneratedSerializer
import ellazo.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import ellazo.Serializable2
import ellazo.UnknownFieldException

@Serializable2
data class AltitudeInfo(
    val min: Int? = null,
    val max: Int? = null,
    val negative: Int? = null,
    val positive: Int? = null,
) {
    companion object {
        fun serializer(): KSerializer<AltitudeInfo> = AltitudeInfoSerializer
    }
}

object AltitudeInfoSerializer : GeneratedSerializer<AltitudeInfo> {
    /**
     * The element order fixes indices 0 to 3 used in deserialize and serialize, and the count 4
     * must equal the number of names. "neg" and "pos" are the wire names, so renaming the
     * properties does not change the format.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.AltitudeInfo", this, 4).also {
        it.k("min", true)
        it.k("max", true)
        it.k("neg", true)
        it.k("pos", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BuiltinSerializers.c(IntSerializer),
            BuiltinSerializers.c(IntSerializer),
            BuiltinSerializers.c(IntSerializer),
            BuiltinSerializers.c(IntSerializer),
        )
    }

    override fun deserialize(decoder: Decoder): AltitudeInfo {
        var min: Int? = null
        var max: Int? = null
        var negative: Int? = null
        var positive: Int? = null
        val input = decoder.beginStructure(descriptor)
        input.y()
        var shouldContinue = true
        // Fields may arrive in any order or be missing. A missing field stays null, matching the
        // constructor defaults. Any index other than 0 to 3 or -1 throws UnknownFieldException.
        while (shouldContinue) {
            when (val index = input.j(descriptor)) {
                // -1 marks the end of the structure
                -1 -> shouldContinue = false
                0 -> {
                    min = input.u(descriptor, 0, IntSerializer, min)
                }
                1 -> {
                    max = input.u(descriptor, 1, IntSerializer, max)
                }
                2 -> {
                    negative = input.u(descriptor, 2, IntSerializer, negative)
                }
                3 -> {
                    positive = input.u(descriptor, 3, IntSerializer, positive)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.c(descriptor)
        return AltitudeInfo(
            min = min,
            max = max,
            negative = negative,
            positive = positive,
        )
    }

    override fun serialize(encoder: Encoder, value: AltitudeInfo) {
        val output = encoder.beginStructure(descriptor)
        val companion = AltitudeInfo.Companion
        // A null field is written only when output.C(descriptor) holds. Otherwise it is left out
        // and reads back as null.
        if (output.C(descriptor) || value.min != null) {
            output.A(descriptor, 0, IntSerializer, value.min)
        }
        if (output.C(descriptor) || value.max != null) {
            output.A(descriptor, 1, IntSerializer, value.max)
        }
        if (output.C(descriptor) || value.negative != null) {
            output.A(descriptor, 2, IntSerializer, value.negative)
        }
        if (output.C(descriptor) || value.positive != null) {
            output.A(descriptor, 3, IntSerializer, value.positive)
        }
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.a
}
