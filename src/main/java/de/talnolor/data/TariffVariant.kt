/*
 * Defines a serializable pair of optional strings, text and tariffContext, with a handwritten
 * companion serializer in kotlinx.serialization's generated-serializer form. Both are nullable
 * elements, at indexes 0 and 1. Decoding leaves absent keys null, and encoding writes a null field
 * only when the format encodes defaults. Equality and hashing use both fields, while toString
 * shows only text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.data

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import ellazo.StringSerializer
import ellazo.UnknownFieldException
import kotlinx.serialization.builtins.nullable

@Serializable(with = TariffVariant.TariffVariantSerializer::class)
class TariffVariant(
    val text: String? = null,
    val tariffContext: String? = null
) {


    /**
     * Both fields must match, with null equal only to null; unlike Product, every field takes
     * part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffVariant) return false
        if (this.text != other.text) return false
        if (this.tariffContext != other.tariffContext) return false

        return true
    }

    /**
     * Standard 31-based combination with null counted as 0; text "A" (hash 65) with a null
     * tariffContext gives 31 * 65 = 2015.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (tariffContext?.hashCode() ?: 0)
        return result
    }

    /**
     * A null text prints as an empty string, so variants that differ only in tariffContext print
     * the same.
     */
    override fun toString(): String {
        return text ?: ""
    }
    companion object TariffVariantSerializer : GeneratedSerializer<TariffVariant> {
        /**
         * Both elements are optional, so input may omit either key.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.TariffVariant", this, 2).apply {
            addElement("text", true)
            addElement("tariffContext", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer.nullable,
                StringSerializer.nullable
            )
        }

        /**
         * Loops over element indexes until -1, keeping the last value seen for each field. Any
         * index other than 0 or 1 throws UnknownFieldException, and anything not read stays null.
         */
        override fun deserialize(decoder: Decoder): TariffVariant {
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            var i = 0
            var text: Any? = null
            var tariffContext: Any? = null

            var flag = true
            while (flag) {
                val j = input.decodeElementIndex(descriptor)
                when (j) {
                    -1 -> flag = false
                    0 -> {
                        text = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, text)
                        i = i or 1
                    }
                    1 -> {
                        tariffContext = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, tariffContext)
                        i = i or 2
                    }
                    else -> throw UnknownFieldException(j)
                }
            }
            input.endStructure(descriptor)
            return TariffVariant(text as String?, tariffContext as String?)
        }

        /**
         * A null field is skipped unless the format asks for defaults, so TariffVariant() encodes
         * with no keys.
         */
        override fun serialize(encoder: Encoder, value: TariffVariant) {
            val d = descriptor
            val output = encoder.beginStructure(d)
            if (output.shouldEncodeElementDefault(d, 0) || value.text != null) {
                output.encodeNullableSerializableElement(d, 0, StringSerializer, value.text)
            }
            if (output.shouldEncodeElementDefault(d, 1) || value.tariffContext != null) {
                output.encodeNullableSerializableElement(d, 1, StringSerializer, value.tariffContext)
            }
            output.endStructure(d)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
