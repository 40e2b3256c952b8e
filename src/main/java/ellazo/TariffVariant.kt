/*
 * Defines a serializable tariff variant with two optional strings and a hand-written kotlinx
 * serializer for it. Deserializing walks the element indices the decoder reports and records which
 * fields arrived in a bit mask. The secondary constructor takes that mask and keeps only the
 * fields that were read. Serializing writes each field only when it is non-null or the format asks
 * for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.Serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = TariffVariant.TariffVariantSerializer::class)
class TariffVariant(
    val text: String? = null,
    val trfCtx: String? = null
) {

    // Used by the serializer; seen holds one bit for each field that was read
    constructor(seen: Int, text: String?, trfCtx: String?) : this(
        if ((seen and 1) == 0) null else text,
        if ((seen and 2) == 0) null else trfCtx
    ) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, TariffVariantSerializer.descriptor)
        }
    }

    companion object {
    }

    object TariffVariantSerializer : GeneratedSerializer<TariffVariant> {

        /**
         * Both elements are registered as optional, so absent keys decode to null instead of
         * failing.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCITariffVariant", this, 2
        ).apply {
            addElement("text", true)
            addElement("trfCtx", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = StringSerializer
            // The index order must match the descriptor, with 0 for text and 1 for trfCtx.
            return arrayOf(stringSerializer.nullable, stringSerializer.nullable)
        }

        override fun deserialize(decoder: Decoder): TariffVariant {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            input.decodeSequentially()
            var text: String? = null
            var reading = 1
            var trfCtx: String? = null
            var seen = 0
            // Reads until the decoder returns -1 (decoding done), and each index sets its bit:
            // text sets 1 and trfCtx sets 2, so a payload holding only trfCtx yields seen 2.
            while (reading != 0) {
                val index = input.decodeElementIndex(desc)
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            // Indices other than 0 and 1 are rejected rather than skipped.
                            throw UnknownFieldException(index)
                        }
                        // A repeated key replaces the earlier value.
                        trfCtx = input.decodeNullableSerializableElement(desc, 1, StringSerializer, trfCtx) as String?
                        seen = seen or 2
                    } else {
                        text = input.decodeNullableSerializableElement(desc, 0, StringSerializer, text) as String?
                        seen = seen or 1
                    }
                } else {
                    reading = 0
                }
            }
            input.endStructure(desc)
            return TariffVariant(seen, text, trfCtx)
        }

        override fun serialize(encoder: Encoder, value: TariffVariant) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            val companion = Companion
            val encodeText = output.shouldEncodeElementDefault(desc, 0)
            // A null text is omitted unless the format encodes defaults, so text null with trfCtx
            // set writes only trfCtx.
            if (encodeText || value.text != null) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer, value.text)
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.trfCtx != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer, value.trfCtx)
            }
            output.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
