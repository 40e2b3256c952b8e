/*
 * Serializes and deserializes a check-in journey search result with three optional elements:
 * common data, a journey list and a technical message list. deserialize accepts the elements in
 * any order and sets one bit in seenElements for each element it reads. It passes that mask to the
 * first constructor, which puts null or an empty list in place of every unseen element. serialize
 * skips elements that still hold those defaults unless the encoder asks for defaults. Both
 * directions share the companion's elementSerializers array, which is indexed by element position.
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CheckInJourneyResult.CheckInJourneyResultSerializer::class)
public class CheckInJourneyResult : HciResultBase {
  @JvmField public val common: CommonData?
  @JvmField public val journeyList: List<Journey>
  @JvmField public val techMessageList: List<String>

  public constructor(
    seenElements: Int,
    common: CommonData?,
    journeyList: List<Journey>?,
    techMessageList: List<String>?,
  ) : super(seenElements) {
    // The required-field mask is zero, so no element is required and this check never throws.
    if ((seenElements and 0) != 0) {
      throwMissingFieldException(seenElements, 0, CheckInJourneyResultSerializer.descriptor)
    }
    // Bits 1, 2 and 4 mark common, jnyL and techMsgL as seen. For example, a mask of 2 keeps the
    // decoded journey list, leaves common null and sets the message list to empty.
    this.common = if ((seenElements and 1) == 0) null else common
    // When a list element is marked as seen, its value must be non-null here, or the !! throws
    // NullPointerException.
    this.journeyList = if ((seenElements and 2) == 0) emptyList() else journeyList!!
    this.techMessageList = if ((seenElements and 4) == 0) emptyList() else techMessageList!!
  }

  public constructor() : super() {
    common = null
    journeyList = emptyList()
    techMessageList = emptyList()
  }

  public companion object {
    /**
     * Slot 0 is null because common is handled directly with CommonData.Serializer.nullable. Slots
     * 1 and 2 hold the list serializers cast to Any?, so the decode loop can pass in its untyped
     * accumulators.
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    public val elementSerializers: Array<KSerializer<Any?>?> =
      arrayOf(null, ListSerializer(Journey.Serializer) as KSerializer<Any?>, ListSerializer(StringSerializer) as KSerializer<Any?>)
  }

  public object CheckInJourneyResultSerializer : GeneratedSerializer<CheckInJourneyResult> {
    /**
     * These names are the wire keys. Their positions 0 to 2 must match the indices used in
     * deserialize, serialize and elementSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_CheckInJourneySearch", this, 3).apply {
      addElement("common", true)
      addElement("jnyL", true)
      addElement("techMsgL", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      val serializers = CheckInJourneyResult.elementSerializers
      return arrayOf(CommonData.Serializer.nullable, serializers[1]!!, serializers[2]!!)
    }

    override fun deserialize(decoder: Decoder): CheckInJourneyResult {
      val desc = descriptor
      val input = decoder.beginStructure(desc)
      val serializers = CheckInJourneyResult.elementSerializers
      input.decodeSequentially()
      var techMessageList: Any? = null
      var decoding = true
      var journeyList: Any? = null
      var common: Any? = null
      var seenElements = 0

      while (decoding) {
        // Index -1 ends the structure, 0 to 2 select an element, and any other index throws
        // UnknownFieldException.
        val descElement: Int = input.decodeElementIndex(desc)
        when (descElement) {
          -1 -> {
            decoding = false
          }
          0 -> {
            common = input.decodeNullableSerializableElement(desc, 0, CommonData.Serializer, common)
            seenElements = seenElements or 0x1
          }
          1 -> {
            // The value decoded so far is passed in as the previous value, so the serializer may
            // merge it when the key repeats.
            journeyList = input.decodeSerializableElement(desc, 1, serializers[1]!!, journeyList)
            seenElements = seenElements or 0x2
          }
          2 -> {
            techMessageList = input.decodeSerializableElement(desc, 2, serializers[2]!!, techMessageList)
            seenElements = seenElements or 0x4
          }
          else -> {
            throw UnknownFieldException(descElement)
          }
        }
      }

      input.endStructure(desc)
      return CheckInJourneyResult(
        seenElements,
        common as CommonData?,
        journeyList as List<Journey>?,
        techMessageList as List<String>?,
      )
    }

    override fun serialize(encoder: Encoder, value: CheckInJourneyResult) {
      val desc = descriptor
      val output = encoder.beginStructure(desc)

      // An element is written only when the encoder wants defaults or the value differs from its
      // default, which here is null.
      if (output.shouldEncodeElementDefault(desc, 0) || value.common != null) {
        output.encodeNullableSerializableElement(desc, 0, CommonData.Serializer, value.common)
      }

      val encodeJourneys = output.shouldEncodeElementDefault(desc, 1)
      val serializers = CheckInJourneyResult.elementSerializers

      // The comparison uses list equality, so an empty list is left out unless defaults are
      // encoded.
      if (encodeJourneys || value.journeyList != emptyList<Journey>()) {
        output.encodeSerializableElement(desc, 1, serializers[1]!!, value.journeyList)
      }

      if (output.shouldEncodeElementDefault(desc, 2) || value.techMessageList != emptyList<String>()) {
        output.encodeSerializableElement(desc, 2, serializers[2]!!, value.techMessageList)
      }

      output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return EMPTY_SERIALIZER_ARRAY
    }
  }
}
