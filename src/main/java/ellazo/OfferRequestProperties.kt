@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Options for an offer request; its serializer is written below (the items' files name it with
 * UseSerializers).
 */
open class OfferRequestProperties() {
   companion object {
      fun serializer(): KSerializer<OfferRequestProperties> = OfferRequestPropertiesSerializer
   }
}
/**
 * With zero elements, any element index the decoder reports is rejected with
 * SerializationException. An empty structure decodes to a fresh instance.
 */
object OfferRequestPropertiesSerializer : GeneratedSerializer<OfferRequestProperties> {
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.spf.service.OfferRequestProperties")

   override fun childSerializers() = arrayOf<KSerializer<*>>()

   override fun deserialize(decoder: Decoder): OfferRequestProperties {
      val dec_ = decoder.beginStructure(descriptor)
      var loop = true
      while (loop) {
         when (val i = dec_.decodeElementIndex(descriptor)) {
            DECODE_DONE -> {
               loop = false
               dec_.endStructure(descriptor)
            }
            else -> throw SerializationException("An unknown field for index $i")
         }
      }
      // Nothing is carried over from the input, because the class holds no state.
      return OfferRequestProperties()
   }

   /**
    * Writes an empty structure for any value, including subclasses of this open class, so their
    * extra properties are not encoded here.
    */
   override fun serialize(encoder: Encoder, value: OfferRequestProperties) {
      val desc_ = descriptor
      val tmp0_out_ = encoder.beginStructure(desc_)
      tmp0_out_.endStructure(desc_)
   }
}
