@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only uId is required; every other field is optional. Missing optional fields become null, except
 * rcvRole, which becomes HCIUserRole.U.
 */
@Serializable2
class HciFeedback {
  val date: String?
  val jid: String?
  val lid: String?
  val photoUrl: String?
  val place: String?
  val rcvRole: HCIUserRole?
  val rcvUId: String?
  val text: String?
  val time: String?
  val uId: String
  val uPos: HciLocationFloorInfo?

  object HciFeedbackSerializer : GeneratedSerializer<HciFeedback> {
    override val descriptor: PluginGeneratedSerialDescriptor

    init {
      // Element indices 0..10 set here must match childSerializers, the decode branches and the
      // mask bits. uId is index 0, so it is bit 1.
      val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIFeedback", HciFeedbackSerializer, 11)
      serialDescriptor.addElement("uId", false)
      serialDescriptor.addElement("uPos", true)
      serialDescriptor.addElement("date", true)
      serialDescriptor.addElement("jid", true)
      serialDescriptor.addElement("lid", true)
      serialDescriptor.addElement("photoUrl", true)
      serialDescriptor.addElement("place", true)
      serialDescriptor.addElement("rcvRole", true)
      serialDescriptor.addElement("rcvUId", true)
      serialDescriptor.addElement("text", true)
      serialDescriptor.addElement("time", true)
      descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      val serializers = HciFeedback.serializers
      val elementSerializers = arrayOfNulls<KSerializer<*>>(11)
      val stringSerializer = String.serializer()
      val floorInfoSerializer = HciLocationFloorInfo.serializer()
      elementSerializers[0] = stringSerializer
      elementSerializers[1] = floorInfoSerializer.nullable
      elementSerializers[2] = stringSerializer.nullable
      elementSerializers[3] = stringSerializer.nullable
      elementSerializers[4] = stringSerializer.nullable
      elementSerializers[5] = stringSerializer.nullable
      elementSerializers[6] = stringSerializer.nullable
      // rcvRole uses the enum serializer kept in the companion table, not a nullable wrapper.
      elementSerializers[7] = serializers[7]
      elementSerializers[8] = stringSerializer.nullable
      elementSerializers[9] = stringSerializer.nullable
      elementSerializers[10] = stringSerializer.nullable
      return elementSerializers as Array<KSerializer<*>>
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return emptyArray()
    }

    override fun deserialize(decoder: Decoder): HciFeedback {
      val serializers = HciFeedback.serializers
      val composite = decoder.beginStructure(descriptor)
      // The result is ignored, so elements are always read through the index loop below.
      composite.decodeSequentially()
      // Each decoded element sets bit 1 shl index. For example, uId plus text gives 1 or 512 =
      // 513.
      var mask = 0
      var uId: String? = null
      var uPos: HciLocationFloorInfo? = null
      var date: String? = null
      var jid: String? = null
      var lid: String? = null
      var photoUrl: String? = null
      var place: String? = null
      var rcvRole: HCIUserRole? = null
      var rcvUId: String? = null
      var text: String? = null
      var time: String? = null
      var reading = true
      while (reading) {
        when (val index = composite.decodeElementIndex(descriptor)) {
          -1 -> reading = false
          0 -> {
            uId = composite.decodeStringElement(descriptor, 0)
            mask = mask or 1
          }
          1 -> {
            uPos = composite.decodeNullableSerializableElement(descriptor, 1, HciLocationFloorInfo.serializer(), uPos)
            mask = mask or 2
          }
          2 -> {
            date = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), date)
            mask = mask or 4
          }
          3 -> {
            jid = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), jid)
            mask = mask or 8
          }
          4 -> {
            lid = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), lid)
            mask = mask or 16
          }
          5 -> {
            photoUrl = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), photoUrl)
            mask = mask or 32
          }
          6 -> {
            place = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), place)
            mask = mask or 64
          }
          7 -> {
            // Decoded with the non-nullable call. The default applied later comes from the mask,
            // not from this value.
            rcvRole = composite.decodeSerializableElement(descriptor, 7, serializers[7] as KSerializer<HCIUserRole?>, rcvRole)
            mask = mask or 128
          }
          8 -> {
            rcvUId = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), rcvUId)
            mask = mask or 256
          }
          9 -> {
            text = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), text)
            mask = mask or 512
          }
          10 -> {
            time = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), time)
            mask = mask or 1024
          }
          else -> throw UnknownFieldException(index)
        }
      }
      composite.endStructure(descriptor)
      // The mask tells the constructor which fields were present and which need defaults.
      return HciFeedback(mask, uId,
          uPos, date, jid, lid,
          photoUrl, place, rcvRole,
          rcvUId, text, time)
    }

    override fun serialize(encoder: Encoder, value: HciFeedback) {
      val composite = encoder.beginStructure(descriptor)
      composite.encodeStringElement(descriptor, 0, value.uId)
      // Optional fields are written only when non-null, or when the format asks for defaults to be
      // encoded.
      if (composite.shouldEncodeElementDefault(descriptor, 1) || value.uPos != null) {
        composite.encodeNullableSerializableElement(descriptor, 1, HciLocationFloorInfo.serializer(), value.uPos)
      }
      if (composite.shouldEncodeElementDefault(descriptor, 2) || value.date != null) {
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.date)
      }
      if (composite.shouldEncodeElementDefault(descriptor, 3) || value.jid != null) {
        composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.jid)
      }
      if (composite.shouldEncodeElementDefault(descriptor, 4) || value.lid != null) {
        composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.lid)
      }
      if (composite.shouldEncodeElementDefault(descriptor, 5) || value.photoUrl != null) {
        composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.photoUrl)
      }
      if (composite.shouldEncodeElementDefault(descriptor, 6) || value.place != null) {
        composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.place)
      }
      // rcvRole is skipped when it equals its default U rather than when it is null.
      if (composite.shouldEncodeElementDefault(descriptor, 7) || value.rcvRole != HCIUserRole.U) {
        composite.encodeSerializableElement(descriptor, 7, HciFeedback.serializers[7] as KSerializer<HCIUserRole?>, value.rcvRole)
      }
      if (composite.shouldEncodeElementDefault(descriptor, 8) || value.rcvUId != null) {
        composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.rcvUId)
      }
      if (composite.shouldEncodeElementDefault(descriptor, 9) || value.text != null) {
        composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.text)
      }
      if (composite.shouldEncodeElementDefault(descriptor, 10) || value.time != null) {
        composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.time)
      }
      composite.endStructure(descriptor)
    }
  }

  companion object {
    /**
     * Only index 7 has a non-null entry; all other slots use built-in serializers.
     */
    val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null,
        HCIUserRole.Companion.serializer(), null, null, null)

    fun serializer(): KSerializer<HciFeedback> {
      return HciFeedbackSerializer
    }
  }

  /**
   * Deserialization-only constructor; bit n of the marker means element n was present in the
   * input.
   */
  constructor(serializationConstructorMarker: Int, uId: String?,
              uPos: HciLocationFloorInfo?, date: String?,
              jid: String?, lid: String?,
              photoUrl: String?, place: String?,
              rcvRole: HCIUserRole?, rcvUId: String?,
              text: String?, time: String?) {
    // A missing bit 1 means uId was absent. throwMissingFieldException reports it; the
    // NullPointerException after it is never reached.
    if (1 != (serializationConstructorMarker and 1)) {
      throwMissingFieldException(serializationConstructorMarker, 1, HciFeedback.HciFeedbackSerializer.descriptor)
      throw NullPointerException()
    }
    this.uId = uId as String
    if (serializationConstructorMarker and 2 == 0) {
      this.uPos = null
    } else {
      this.uPos = uPos
    }
    if (serializationConstructorMarker and 4 == 0) {
      this.date = null
    } else {
      this.date = date
    }
    if (serializationConstructorMarker and 8 == 0) {
      this.jid = null
    } else {
      this.jid = jid
    }
    if (serializationConstructorMarker and 16 == 0) {
      this.lid = null
    } else {
      this.lid = lid
    }
    if (serializationConstructorMarker and 32 == 0) {
      this.photoUrl = null
    } else {
      this.photoUrl = photoUrl
    }
    if (serializationConstructorMarker and 64 == 0) {
      this.place = null
    } else {
      this.place = place
    }
    // An absent rcvRole falls back to U, matching the skip rule in serialize.
    if (serializationConstructorMarker and 128 == 0) {
      this.rcvRole = HCIUserRole.U
    } else {
      this.rcvRole = rcvRole
    }
    if (serializationConstructorMarker and 256 == 0) {
      this.rcvUId = null
    } else {
      this.rcvUId = rcvUId
    }
    if (serializationConstructorMarker and 512 == 0) {
      this.text = null
    } else {
      this.text = text
    }
    if (serializationConstructorMarker and 1024 == 0) {
      this.time = null
    } else {
      this.time = time
    }
  }
}
