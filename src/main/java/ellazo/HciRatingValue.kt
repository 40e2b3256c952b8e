/*
 * Turns an HciRatingValue into a three-element structure named key, val and cnt, and back again.
 * The key uses the serializer held in slot 0 of the companion's childSerializers array, while val
 * and cnt are plain ints. Deserialize accepts elements in whatever order the decoder reports them
 * and records each one it reads in a bit mask. It fails if key or val is missing, and uses -1 when
 * cnt is missing. Serialize leaves cnt out when it equals -1, unless the format asks for defaults,
 * so that default survives a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = HciRatingValue.Serializer::class)
class HciRatingValue(val key: RatingKey, val value: Int, val count: Int = -1) {
    object Serializer : GeneratedSerializer<HciRatingValue> {
        override val descriptor: SerialDescriptor

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        init {
            // The order of the addElement calls sets the indices 0, 1 and 2 that decode and encode
            // use; only cnt is marked optional.
            val descriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIRatingValue", this, 3)
            descriptor.addElement("key", false)
            descriptor.addElement("val", false)
            descriptor.addElement("cnt", true)
            this.descriptor = descriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(childSerializers[0]!!, Int.serializer(), Int.serializer())
        }

        override fun deserialize(decoder: Decoder): HciRatingValue {
            val descriptor = this.descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            val childSerializers = HciRatingValue.childSerializers
            beginStructure.decodeSequentially()
            var decoding = true
            // Bit mask of the elements that were read
            var seenFields = 0
            // These locals start at zero or null, so only the bits in seenFields show whether a
            // value was really read.
            var count = 0
            var key: Any? = null
            var value = 0
            while (decoding) {
                val index = beginStructure.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        decoding = false
                    }
                    0 -> {
                        key = beginStructure.decodeSerializableElement(descriptor, 0, childSerializers[0]!!, key)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        value = beginStructure.decodeIntElement(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        count = beginStructure.decodeIntElement(descriptor, 2)
                        seenFields = seenFields or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            beginStructure.endStructure(descriptor)
            // Mask 3 covers bits 1 and 2, which are key and val; for example, seenFields 5 (key
            // and cnt) gives 5 and 3 = 1, so the missing-field exception is thrown.
            if (3 != (seenFields and 3)) {
                throwMissingFieldException(seenFields, 3, descriptor)
            }
            // If bit 4 is unset, cnt never appeared, so the default -1 replaces the zero
            // placeholder.
            return HciRatingValue(key as RatingKey, value, if ((seenFields and 4) == 0) -1 else count)
        }

        override fun serialize(encoder: Encoder, value: HciRatingValue) {
            val descriptor = this.descriptor
            val beginStructure = encoder.beginStructure(descriptor)
            beginStructure.encodeSerializableElement(descriptor, 0, childSerializers[0]!!, value.key)
            beginStructure.encodeIntElement(descriptor, 1, value.value)
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.count != -1) {
                beginStructure.encodeIntElement(descriptor, 2, value.count)
            }
            beginStructure.endStructure(descriptor)
        }
    }

    companion object {
        /**
         * Slot 0 holds the key serializer; slots 1 and 2 stay null because the int elements use
         * Int.serializer() directly.
         */
        val childSerializers = arrayOfNulls<KSerializer<Any?>>(3)

        init {
            @Suppress("UNCHECKED_CAST")
            childSerializers[0] = HCIRatingKeySerializer as KSerializer<Any?>
        }
    }
}
