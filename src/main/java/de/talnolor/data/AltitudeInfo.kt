/*
 * Maps AltitudeInfo, which holds four optional integers, to and from a four-element serial
 * structure through AltitudeInfoSerializer, which the @Serializable(with = ...) annotation binds
 * to the class. The descriptor fixes each element's index and wire name, and childSerializers
 * lists one nullable integer serializer per element in that same order. Deserialize and serialize
 * both address the elements by those indices, 0 to 3. Decoding gathers values in local variables
 * and builds the object only after endStructure, so any element missing from the input stays null.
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
import ellazo.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import ellazo.UnknownFieldException

@Serializable(with = AltitudeInfoSerializer::class)
data class AltitudeInfo(
    val min: Int? = null,
    val max: Int? = null,
    val negative: Int? = null,
    val positive: Int? = null,
) {
    companion object {
    }
}

object AltitudeInfoSerializer : GeneratedSerializer<AltitudeInfo> {
    /**
     * An element's position in addElement order is its index everywhere else in this serializer.
     * The true flag marks each element optional, so input may leave any of them out. The wire
     * names neg and pos differ from the properties negative and positive. Renaming a property
     * therefore leaves the encoded form unchanged, while editing a string here changes it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.AltitudeInfo", this, 4).also {
        it.addElement("min", true)
        it.addElement("max", true)
        it.addElement("neg", true)
        it.addElement("pos", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries must stay in descriptor order. Each one is wrapped with nullable so that an
        // explicit null value in the input is accepted.
        return arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): AltitudeInfo {
        var min: Int? = null
        var max: Int? = null
        var negative: Int? = null
        var positive: Int? = null
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()
        var shouldContinue = true
        while (shouldContinue) {
            // Elements may arrive in any order. Each branch overwrites its variable, so if a key
            // appears twice the last value is kept. Any index other than -1 or 0 to 3 ends
            // decoding with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                // -1 marks the end of the structure
                -1 -> shouldContinue = false
                0 -> {
                    min = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, min)
                }
                1 -> {
                    max = input.decodeNullableSerializableElement(descriptor, 1, IntSerializer, max)
                }
                2 -> {
                    negative = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer, negative)
                }
                3 -> {
                    positive = input.decodeNullableSerializableElement(descriptor, 3, IntSerializer, positive)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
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
        // A null field is written only when output.shouldEncodeElementDefault holds. Otherwise it is left out
        // and reads back as null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.min != null) {
            output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.min)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.max != null) {
            output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.max)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.negative != null) {
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.negative)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.positive != null) {
            output.encodeNullableSerializableElement(descriptor, 3, IntSerializer, value.positive)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
