/*
 * Models tariff information for ticket sections and serializes it through a hand-written
 * serializer over 13 optional elements. The companion's serializers array caches the list
 * serializers at indices 0, 2 and 3, and childSerializers, deserialize and serialize share them.
 * Deserialize accepts elements in any order, tracks them in a bitmask and falls back to an empty
 * list or null for anything absent. Serialize skips each element equal to its default unless the
 * format requests defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import haf.PriceInfo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.IntSerializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Model tariff info in section(s) of a ticket.
 */
@Serializable(with = TariffInfoBoxSerializer::class)
class TariffInfoBox(
   /** Filter references which are relavant in fare description */
   val cFltrRefL: List<Int> = emptyList(),
   val extCont: HCIExternalContent? = null,
   /** Fare set references which provide access to info on selected sections */
   val fareSetRefL: List<Int> = emptyList(),
   /** Informations regarding the related fare. */
   val msgL: List<GlobalMessage> = emptyList(),
   val price: PriceInfo? = null,
   /** A free text decription of tariff, could be a longer text including line breaks, bullet points etc. */
   val description: String? = null,
   /** Referenz to a corresponding Section in extL from the front of the journey. */
   val fSecId: String? = null,
   val icoX: Int? = null,
   /** Additional information regarding the related fare. */
   val subline: String? = null,
   /** Referenz to a corresponding Section in extL from the end of the journey. */
   val tSecId: String? = null,
   /** Title of the tariff */
   val title: String? = null,
   /** Text on the validity of the tariff */
   val validityText: String? = null,
   /** Text on how the tariff is paid */
   val paymentInfoText: String? = null
) {
   /**
    * The array has one slot per descriptor index (13). Its entries are cast to KSerializer<Any?>,
    * so callers cast decoded values back to their list types, and the !! reads elsewhere need
    * slots 0, 2 and 3 to stay non-null.
    */
   companion object {

      // cached serializers of the list elements; other slots are unused
      @Suppress("UNCHECKED_CAST")
      val serializers = arrayOf(ListSerializer(IntSerializer),
            null,
            ListSerializer(IntSerializer),
            ListSerializer(HciInfoTextRef.Serializer),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null) as Array<KSerializer<Any?>?>
   }
}
object TariffInfoBoxSerializer : GeneratedSerializer<TariffInfoBox> {
   /**
    * The 13 elements are all optional. Their order gives the indices used in deserialize,
    * serialize, childSerializers and the serializers array, so all four must change together.
    */
   override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITariffInfoBox", this, 13).apply {
      addElement("cFltrRefL", true)
      addElement("extCont", true)
      addElement("fareSetRefL", true)
      addElement("msgL", true)
      addElement("price", true)
      addElement("description", true)
      addElement("fSecId", true)
      addElement("icoX", true)
      addElement("subline", true)
      addElement("tSecId", true)
      addElement("title", true)
      addElement("validityText", true)
      addElement("paymentInfoText", true)
   }

   /**
    * Each array slot matches its descriptor index. List serializers come from the cache, and every
    * other element is wrapped with nullable so an explicit null decodes.
    */
   override fun childSerializers() = with(TariffInfoBox.serializers) { arrayOf<KSerializer<*>>(get(0)!!, HCIExternalContent.serializer().nullable, get(2)!!, get(3)!!, PriceInfo.serializer().nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable) }

   @Suppress("UNCHECKED_CAST")
   override fun deserialize(decoder: Decoder): TariffInfoBox {
      // The structure opened here is closed only in the DECODE_DONE branch, so any exception
      // thrown inside the loop leaves it unclosed.
      val dec_ = decoder.beginStructure(descriptor)
      var loop = true
      // Read once so every list branch uses the same cached instances.
      val cacheL = TariffInfoBox.serializers
      var cFltrRefL: List<Int>? = null
      var extCont: HCIExternalContent? = null
      var fareSetRefL: List<Int>? = null
      var msgL: List<GlobalMessage>? = null
      var price: PriceInfo? = null
      var description: String? = null
      var fSecId: String? = null
      var icoX: Int? = null
      var subline: String? = null
      var tSecId: String? = null
      var title: String? = null
      var validityText: String? = null
      var paymentInfoText: String? = null
      // Element i sets bit 2^i, so input holding cFltrRefL (index 0) and title (index 10) gives 1
      // + 1024 = 1025; no element is required, so no combination of bits is rejected.
      var seen0 = 0
      while (loop) {
         when (val i = dec_.decodeElementIndex(descriptor)) {
            DECODE_DONE -> {
               loop = false
               // Ending the structure inside the branch means the return below runs only after the
               // decoder has finished the object.
               dec_.endStructure(descriptor)
            }
            0 -> {
               // The value decoded so far is passed as the previous value, which a format may use
               // when the same element appears more than once.
               cFltrRefL = dec_.decodeSerializableElement(descriptor, 0, cacheL[0]!!, cFltrRefL) as List<Int>
               seen0 = seen0 or 1
            }
            1 -> {
               // Nullable decoding accepts an explicit null and an object alike; the remaining
               // nullable branches work the same way with their own serializers.
               extCont = dec_.decodeNullableSerializableElement(descriptor, 1, HCIExternalContent.serializer(), extCont)
               seen0 = seen0 or 2
            }
            2 -> {
               fareSetRefL = dec_.decodeSerializableElement(descriptor, 2, cacheL[2]!!, fareSetRefL) as List<Int>
               seen0 = seen0 or 4
            }
            3 -> {
               msgL = dec_.decodeSerializableElement(descriptor, 3, cacheL[3]!!, msgL) as List<GlobalMessage>
               seen0 = seen0 or 8
            }
            4 -> {
               price = dec_.decodeNullableSerializableElement(descriptor, 4, PriceInfo.serializer(), price)
               seen0 = seen0 or 16
            }
            5 -> {
               description = dec_.decodeNullableSerializableElement(descriptor, 5, StringSerializer, description)
               seen0 = seen0 or 32
            }
            6 -> {
               fSecId = dec_.decodeNullableSerializableElement(descriptor, 6, StringSerializer, fSecId)
               seen0 = seen0 or 64
            }
            7 -> {
               icoX = dec_.decodeNullableSerializableElement(descriptor, 7, IntSerializer, icoX)
               seen0 = seen0 or 128
            }
            8 -> {
               subline = dec_.decodeNullableSerializableElement(descriptor, 8, StringSerializer, subline)
               seen0 = seen0 or 256
            }
            9 -> {
               tSecId = dec_.decodeNullableSerializableElement(descriptor, 9, StringSerializer, tSecId)
               seen0 = seen0 or 512
            }
            10 -> {
               title = dec_.decodeNullableSerializableElement(descriptor, 10, StringSerializer, title)
               seen0 = seen0 or 1024
            }
            11 -> {
               validityText = dec_.decodeNullableSerializableElement(descriptor, 11, StringSerializer, validityText)
               seen0 = seen0 or 2048
            }
            12 -> {
               paymentInfoText = dec_.decodeNullableSerializableElement(descriptor, 12, StringSerializer, paymentInfoText)
               seen0 = seen0 or 4096
            }
            else -> throw UnknownFieldException(i)
         }
      }
      // Absent lists become empty lists and absent nullable fields stay null, matching the
      // constructor defaults, so omitting an element and sending its default decode to equal
      // objects.
      return TariffInfoBox(cFltrRefL ?: emptyList(),
         extCont,
         fareSetRefL ?: emptyList(),
         msgL ?: emptyList(),
         price,
         description,
         fSecId,
         icoX,
         subline,
         tSecId,
         title,
         validityText,
         paymentInfoText)
   }

   /**
    * Elements are written in index order, each guarded by a check that drops it when it equals its
    * default.
    */
   override fun serialize(encoder: Encoder, value: TariffInfoBox) {
      val desc_ = descriptor
      val tmp0_out_ = encoder.beginStructure(desc_)
      val cacheL = TariffInfoBox.serializers
      // The check uses list equality, so an empty list of any implementation is omitted, while a
      // list such as [1, 2] is written; shouldEncodeElementDefault can force the empty case out as
      // well.
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 0) || value.cFltrRefL != emptyList<Int>()) tmp0_out_.encodeSerializableElement(desc_, 0, cacheL[0]!!, value.cFltrRefL)
      // Null nullable fields are omitted in the same way; this and the lines below differ only in
      // index, serializer and field.
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 1) || value.extCont != null) tmp0_out_.encodeNullableSerializableElement(desc_, 1, HCIExternalContent.serializer(), value.extCont)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 2) || value.fareSetRefL != emptyList<Int>()) tmp0_out_.encodeSerializableElement(desc_, 2, cacheL[2]!!, value.fareSetRefL)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 3) || value.msgL != emptyList<GlobalMessage>()) tmp0_out_.encodeSerializableElement(desc_, 3, cacheL[3]!!, value.msgL)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 4) || value.price != null) tmp0_out_.encodeNullableSerializableElement(desc_, 4, PriceInfo.serializer(), value.price)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 5) || value.description != null) tmp0_out_.encodeNullableSerializableElement(desc_, 5, StringSerializer, value.description)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 6) || value.fSecId != null) tmp0_out_.encodeNullableSerializableElement(desc_, 6, StringSerializer, value.fSecId)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 7) || value.icoX != null) tmp0_out_.encodeNullableSerializableElement(desc_, 7, IntSerializer, value.icoX)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 8) || value.subline != null) tmp0_out_.encodeNullableSerializableElement(desc_, 8, StringSerializer, value.subline)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 9) || value.tSecId != null) tmp0_out_.encodeNullableSerializableElement(desc_, 9, StringSerializer, value.tSecId)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 10) || value.title != null) tmp0_out_.encodeNullableSerializableElement(desc_, 10, StringSerializer, value.title)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 11) || value.validityText != null) tmp0_out_.encodeNullableSerializableElement(desc_, 11, StringSerializer, value.validityText)
      if (tmp0_out_.shouldEncodeElementDefault(desc_, 12) || value.paymentInfoText != null) tmp0_out_.encodeNullableSerializableElement(desc_, 12, StringSerializer, value.paymentInfoText)
      // Closing the structure after all 13 checks finishes the object even when every element was
      // skipped.
      tmp0_out_.endStructure(desc_)
   }
}
