/*
 * Holds an engine count, a composition string and a wagon count, all optional, and converts them
 * to and from a structure with element names e, n and s through a hand-written
 * kotlinx.serialization serializer. Deserializing loops over the element indices the decoder
 * reports and sets one bit per element seen. It ORs those bits into the mask for the seen-flag
 * constructor, which keeps seen values and gives unseen ones 0 or null. Serializing leaves out any
 * field equal to its default unless the format asks for defaults, so decoding the output restores
 * the same values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.SerializationException
import kotlin.Unit

@kotlinx.serialization.Serializable(with = TrainComposition4.TrainCompositionSerializer::class)
public class TrainComposition4 {
  public val engines: Int

  public val composition: String?

  public val wagonCount: Int

  /**
   * Uses the same defaults that the serializer skips and that unseen fields receive: 0, null and
   * 0.
   */
  public constructor() {
    this.engines = 0
    this.composition = null
    this.wagonCount = 0
  }

  public constructor(
    seen1: Int,
    engines: Int,
    composition: String?,
    wagonCount: Int,
  ) {
    if ((seen1 and 0) != 0) {
      throwMissingFieldException(seen1, 0, TrainCompositionSerializer.descriptor)
    }
    // For example, seen1 = 5 keeps engines and wagonCount from the arguments and sets composition
    // to null.
    if ((seen1 and 1) == 0) {
      this.engines = 0
    } else {
      this.engines = engines
    }
    if ((seen1 and 2) == 0) {
      this.composition = null
    } else {
      this.composition = composition
    }
    if ((seen1 and 4) == 0) {
      this.wagonCount = 0
    } else {
      this.wagonCount = wagonCount
    }
  }

  public object TrainCompositionSerializer : GeneratedSerializer<TrainComposition4> {
    public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITrainCompositionPS", this, 3).apply {
        addElement("e", true)
        addElement("n", true)
        addElement("s", true)
      }

    public override fun deserialize(decoder: Decoder): TrainComposition4 {
      val desc = descriptor
      val input = decoder.beginStructure(desc)
      input.decodeSequentially()
      var local0: Int = 0
      var bitField0: Int = 0
      var flag: Boolean = true
      var local2: Int = 0
      // Each element has its own mask but a distinct bit (1, 2 or 4), so ORing the masks at the
      // end gives the same result as one shared mask.
      var bitField2: Int = 0
      var local1: String? = null
      var bitField1: Int = 0
      while (flag) {
        val i = input.decodeElementIndex(desc)
        when (i) {
          -1 -> flag = false
          0 -> {
            local0 = input.decodeIntElement(desc, 0)
            bitField0 = bitField0 or 1
          }
          1 -> {
            local1 = input.decodeNullableSerializableElement(desc, 1, StringSerializer, local1)
            bitField1 = bitField1 or 2
          }
          2 -> {
            local2 = input.decodeIntElement(desc, 2)
            bitField2 = bitField2 or 4
          }
          else -> throw UnknownFieldException(i)
        }
      }
      input.endStructure(desc)
      return TrainComposition4(
        seen1 = (bitField0 or bitField1 or bitField2),
        engines = local0,
        composition = local1,
        wagonCount = local2
      )
    }

    public override fun serialize(encoder: Encoder, `value`: TrainComposition4) {
      val desc = descriptor
      val output = encoder.beginStructure(desc)
      output.run {
        // An engines value of 0 is not written, and it decodes back to 0 through the unseen-field
        // default.
        if (shouldEncodeElementDefault(desc, 0) || `value`.engines != 0)
          encodeIntElement(desc, 0, `value`.engines)
        // composition is written only when the reference is non-null, so a null value and an
        // absent element decode alike.
        if (shouldEncodeElementDefault(desc, 1) || `value`.composition !== null)
          encodeNullableSerializableElement(desc, 1, StringSerializer, `value`.composition)
        if (shouldEncodeElementDefault(desc, 2) || `value`.wagonCount != 0)
          encodeIntElement(desc, 2, `value`.wagonCount)
        Unit
      }
      output.endStructure(desc)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer.nullable, IntSerializer)
  }

  // TrainComposition4.serializer() is the plugin's, for the serializer named in the annotation
}
