/*
 * Serializes a subscription station pair as a three-element structure: a required stop, a nullable
 * dirStop and a bothDir flag defaulting to false. Deserialize accepts elements in any order,
 * records each one in a bitmask and fails if stop never arrived. Serialize always writes stop and
 * writes the other two only when they differ from their defaults or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Model a defined station pair for subscription.
 */
@Serializable(with = StationPairSerializer::class)
class SubscrStationPair(
   /** From station */
   val stop: HciLocationData,
   /** To station */
   val dirStop: HciLocationData? = null,
   /** Bi-directional */
   val bothDir: Boolean = false
) {
   companion object {
   }
}
object StationPairSerializer : GeneratedSerializer<SubscrStationPair> {
   /**
    * Element order fixes indices 0 to 2, which childSerializers, deserialize and serialize all
    * use; the second argument marks dirStop and bothDir as optional and stop as required.
    */
   override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCISubscrStationPair", this, 3).apply {
      addElement("stop", false)
      addElement("dirStop", true)
      addElement("bothDir", true)
   }

   override fun childSerializers() = arrayOf<KSerializer<*>>(HciLocationData.Serializer, HciLocationData.Serializer.nullable, BooleanSerializer)

   @OptIn(InternalSerializationApi::class)
   override fun deserialize(decoder: Decoder): SubscrStationPair {
      val dec_ = decoder.beginStructure(descriptor)
      val loop = true
      var stop: HciLocationData? = null
      var dirStop: HciLocationData? = null
      var bothDir = false
      // Bit 1 marks stop, bit 2 dirStop and bit 4 bothDir; input holding stop and bothDir gives 1
      // or 4 = 5, while input holding only bothDir gives 4 and fails the check below.
      var seen0 = 0
      // loop is a val that stays true, so the loop ends only by break on DECODE_DONE or by an
      // exception.
      while (loop) when (val i = dec_.decodeElementIndex(descriptor)) {
         DECODE_DONE -> break
         0 -> { stop = dec_.decodeSerializableElement(descriptor, 0, HciLocationData.Serializer, stop); seen0 = seen0 or 1 }
         1 -> { dirStop = dec_.decodeNullableSerializableElement(descriptor, 1, HciLocationData.Serializer, dirStop); seen0 = seen0 or 2 }
         2 -> { bothDir = dec_.decodeBooleanElement(descriptor, 2); seen0 = seen0 or 4 }
         else -> throw UnknownFieldException(i)
      }
      dec_.endStructure(descriptor)
      // "stop" is required
      if ((seen0 and 1) != 1) throwMissingFieldException(seen0, 1, descriptor)
      // The bit-1 check above guarantees stop was decoded, so the non-null assertion holds;
      // missing dirStop and bothDir keep their initial null and false, which match the constructor
      // defaults.
      return SubscrStationPair(stop!!, dirStop, bothDir)
   }

   override fun serialize(encoder: Encoder, value: SubscrStationPair) {
      val desc_ = descriptor
      val tmp0_out_ = encoder.beginStructure(desc_)
      tmp0_out_.encodeSerializableElement(desc_, 0, HciLocationData.Serializer, value.stop)
      // A null dirStop is left out of the output unless the format requests defaults; bothDir
      // below follows the same rule with false as its default.
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 1) || value.dirStop != null) tmp0_out_.encodeNullableSerializableElement(desc_, 1, HciLocationData.Serializer, value.dirStop)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 2) || value.bothDir != false) tmp0_out_.encodeBooleanElement(desc_, 2, value.bothDir)
      tmp0_out_.endStructure(desc_)
   }

   /**
    * The pair has no type parameters, so no serializers are needed for them.
    */
   override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
