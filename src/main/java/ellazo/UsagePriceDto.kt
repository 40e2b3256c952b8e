/*
 * Maps a price with an optional integer amount and an optional currency to and from
 * kotlinx.serialization formats through a GeneratedSerializer. Deserialization reads elements in
 * whatever order the decoder reports them, records each seen index in a bit mask and passes the
 * mask to the secondary constructor, which keeps only the fields that were read. Serialization
 * writes each field only when it is non-null or the format asks for defaults, so both fields are
 * optional in either direction.
 */
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

data class UsagePriceDto(val value: Int? = null, val currency: String? = null) {
    // Used by the serializer; each bit of the mask marks a field that was read
    constructor(seen: Int, value: Int?, currency: String?) : this(
            if ((seen and 1) == 0) null else value,
            if ((seen and 2) == 0) null else currency
    ) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, Serializer.descriptor)
        }
    }

    companion object {
        fun serializer(): KSerializer<UsagePriceDto> {
            return Serializer
        }
    }

    /**
     * Works by element index, 0 for value and 1 for currency; the descriptor, the child
     * serializers and both loops below must keep this order.
     */
    object Serializer : GeneratedSerializer<UsagePriceDto> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.spf.service.UsagePriceDto") {
            element("value", Int.serializer().nullable.descriptor, isOptional = true)
            element("currency", String.serializer().nullable.descriptor, isOptional = true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(Int.serializer().nullable, String.serializer().nullable)
        }

        /**
         * There are no type parameters, so the default from GeneratedSerializer is kept.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }


        /**
         * Example: input holding only value 250 reports index 0, then -1, so seenStart is 1 and
         * the result is UsagePriceDto(250, null); an empty structure gives mask 0 and both fields
         * null.
         */
        override fun deserialize(decoder: Decoder): UsagePriceDto {
            val descriptor = this.descriptor
            val composite = decoder.beginStructure(descriptor)
            composite.decodeSequentially()

            var currency: String? = null
            var seenEnd = true
            var value: Int? = null
            var seenStart = 0
            while (seenEnd) {
                // Index -1 ends the loop. Any index outside the two declared elements raises
                // a SerializationException.
                when(val index = composite.decodeElementIndex(descriptor)) {
                    -1-> seenEnd = false
                    0-> {
                        // A repeated key replaces the earlier value; the mask bit is set either
                        // way.
                        value = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), value)
                        seenStart = seenStart or 1
                    }
                    1-> {
                        currency = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), currency)
                        seenStart = seenStart or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")

                }
            }

            composite.endStructure(descriptor)

            return UsagePriceDto(
                    seenStart,
                    value,
                    currency
            )
        }

        /**
         * With default settings a null field is left out, so UsagePriceDto() encodes as an empty
         * structure; formats that encode defaults write the nulls too.
         */
        override fun serialize(encoder: Encoder, value: UsagePriceDto) {
            val descriptor = this.descriptor
            with(encoder.beginStructure(descriptor)) {
                if (shouldEncodeElementDefault(descriptor, 0) || value.value != null) {
                    encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.value)
                }
                if (shouldEncodeElementDefault(descriptor, 1) || value.currency != null) {
                    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.currency)
                }
                endStructure(descriptor)
            }
        }
    }

}
