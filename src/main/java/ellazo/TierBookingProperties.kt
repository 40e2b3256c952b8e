/*
 * Holds booking properties that carry at most one optional contact, and serves both
 * BookingProperties and ContactProvider through that one field. Its serializer has a single
 * optional element at index 0. Decoding leaves contact null when the element is absent, and
 * encoding omits a null contact unless defaults are requested.
 */
package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder

@Serializable
data class TierBookingProperties(override val contact: BookingContact? = null): BookingProperties(), ContactProvider {

    /**
     * Returns the hand-written Serializer object below.
     */
    companion object {
        fun serializer(): kotlinx.serialization.KSerializer<TierBookingProperties> {
            return Serializer
        }
    }

    object Serializer : kotlinx.serialization.internal.GeneratedSerializer<TierBookingProperties> {

        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("de.talnolor.spf.service.TierBookingProperties", this, 1).apply {
            addElement("contact", true)
        }

        override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
            return arrayOf(BookingContact.Serializer.nullable)
        }

        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TierBookingProperties {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            // No presence bit mask is kept; with no required element, a missing contact simply
            // stays at its null start value.
            var contact = null as BookingContact?
            var b = true
            while (b) {
                when (val i = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> b = false
                    // An explicit null and a missing element both give null; any other index
                    // throws UnknownFieldException.
                    0 -> contact = input.decodeNullableSerializableElement(descriptor, 0, BookingContact.Serializer, contact)
                    else -> throw UnknownFieldException(i)
                }
            }
            input.endStructure(descriptor)
            return TierBookingProperties(contact)
        }

        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TierBookingProperties) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            // With default encoding off, a null contact writes an empty structure.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.contact != null) {
                output.encodeNullableSerializableElement(descriptor, 0, BookingContact.Serializer, value.contact)
            }
            output.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
            return arrayOf()
        }
    }
}
