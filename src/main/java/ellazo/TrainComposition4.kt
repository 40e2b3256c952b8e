package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException
import kotlin.Unit

/**
 * Wire keys are short: "e" holds engines, "n" holds composition and "s" holds wagonCount.
 */
@Serializable2
public class TrainComposition4 {
  public val engines: Int

  public val composition: String?

  public val wagonCount: Int

  public constructor() {
    this.engines = 0
    this.composition = null
    this.wagonCount = 0
  }

  /**
   * seen1 is a mask of the fields present in the input: 1 is engines, 2 is composition and 4 is
   * wagonCount. Absent fields take 0, null and 0.
   */
  public constructor(
    seen1: Int,
    engines: Int,
    composition: String?,
    wagonCount: Int,
  ) {
    if ((seen1 and 0) != 0) {
      SerializationHelper.throwMissingFields(seen1, 0, TrainCompositionSerializer.descriptor)
    }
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
      GeneratedDescriptor("de.talnolor.hci.model.HCITrainCompositionPS", this, 3).apply {
        // All three elements are optional, so an empty object decodes to 0, null, 0.
        addElement("e", true)
        addElement("n", true)
        addElement("s", true)
      }

    public override fun deserialize(decoder: Decoder): TrainComposition4 {
      val desc = descriptor
      val input = decoder.getField(desc)
      input.release()
      var local0: Int = 0
      var bitField0: Int = 0
      var flag: Boolean = true
      var local2: Int = 0
      var bitField2: Int = 0
      var local1: String? = null
      var bitField1: Int = 0
      // Elements may arrive in any order until the index is -1. An unknown index throws.
      while (flag) {
        val i = input.count(desc)
        when (i) {
          -1 -> flag = false
          0 -> {
            local0 = input.readInt(desc, 0)
            bitField0 = bitField0 or 1
          }
          1 -> {
            local1 = input.readObject(desc, 1, StringSerializer, local1)
            bitField1 = bitField1 or 2
          }
          2 -> {
            local2 = input.readInt(desc, 2)
            bitField2 = bitField2 or 4
          }
          else -> throw SerializationException(i)
        }
      }
      input.reset(desc)
      // The three masks never overlap, so OR-ing them gives seen1. For example, engines plus
      // wagonCount gives 1 or 4 = 5.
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
        // A value of 0 or null is left out unless the encoder asks for defaults. The decoder
        // restores the same defaults.
        if (shouldEncodeElementDefault(desc) || `value`.engines != 0)
          encodeIntElement(0, `value`.engines, desc)
        if (shouldEncodeElementDefault(desc) || `value`.composition !== null)
          encodeNullableSerializableElement(desc, 1, StringSerializer, `value`.composition)
        if (shouldEncodeElementDefault(desc) || `value`.wagonCount != 0)
          encodeIntElement(2, `value`.wagonCount, desc)
        Unit
      }
      output.endStructure(desc)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY

    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer.nullable, IntSerializer)
  }

  public companion object {
    public fun serializer(): KSerializer<TrainComposition4> = TrainCompositionSerializer
  }
}
