/*
 * Defines the SubscrChannelCreate service result and a hand-written kotlinx serializer for it.
 * Unlike the other two elements, result is required: the decoder records each key it reads in a
 * bit mask, and the constructor throws a missing-field exception when bit 1 is clear. channel
 * falls back to null and the techMsgL list to an empty list. serialize always writes result, and
 * writes the other two only when defaults are requested or their values are not the default.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Result of the SubscrChannelCreate service call.
 */
@Serializable(with = SubscrChannelCreateResult.SubscrChannelCreateSerializer::class)
public class SubscrChannelCreateResult : HciResultBase {
  public val result: HCISubscrResultStatus
  public val channel: HciSubscriptionChannel?
  public val techMessages: List<String>

  public constructor(
      seen: Int,
      result: HCISubscrResultStatus?,
      channel: HciSubscriptionChannel?,
      techMessages: List<String>?,
  ) : super(seen) {
    // "result" is required
    if (1 != (seen and 1)) {
      throwMissingFieldException(seen, 1, SubscrChannelCreateSerializer.descriptor)
    }
    // Once bit 1 is set, result must be non-null, or !! throws NullPointerException.
    this.result = result!!
    // For example, seen 5 (1 or 4) keeps result and techMessages and leaves channel null.
    this.channel = if ((seen and 2) == 0) null else channel
    this.techMessages = if ((seen and 4) == 0) listOf() else techMessages!!
  }

  public object SubscrChannelCreateSerializer : GeneratedSerializer<SubscrChannelCreateResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_SubscrChannelCreate",
            this, 3).apply {
      // false marks result as required; the JSON key for techMessages is techMsgL, not the
      // property name.
      addElement("result", false)
      addElement("channel", true)
      addElement("techMsgL", true)
    }

    public override fun deserialize(decoder: Decoder): SubscrChannelCreateResult {
      val descriptor = this.descriptor
      val output = decoder.beginStructure(descriptor)
      val serializers = (SubscrChannelCreateResult).serializers
      output.decodeSequentially()
      var bitMask0 = 0
      var local0: Any? = null
      var local1: Any? = null
      var local2: Any? = null
      var input: Boolean = true
      while (input) {
        when (val index = output.decodeElementIndex(descriptor)) {
          -1 -> {
            input = false
          }
          0 -> {
            local0 = output.decodeSerializableElement(descriptor, 0,
                HCISubscrResultStatus.serializer(), local0)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            // local2 holds channel and local1 holds the techMsgL list, the reverse of element
            // order; the constructor call puts them back in order.
            local2 = output.decodeNullableSerializableElement(descriptor, 1,
                HciSubscriptionChannel.serializer(), local2)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            // Only this slot of the companion array is filled, so the !! holds as long as index 2
            // stays the list element.
            local1 = output.decodeSerializableElement(descriptor, 2, serializers[2]!!, local1)
            bitMask0 = bitMask0 or 4
          }
          else -> throw UnknownFieldException(index)
        }
      }

      output.endStructure(descriptor)
      return SubscrChannelCreateResult(bitMask0,
          local0 as HCISubscrResultStatus?, local2 as HciSubscriptionChannel?, local1 as List<String>?)
    }

    public override fun serialize(encoder: Encoder, value: SubscrChannelCreateResult) {
      val output = encoder.beginStructure(descriptor)
      // There is no default check here because result has no default, so it is written for every
      // value.
      output.encodeSerializableElement(descriptor, 0, HCISubscrResultStatus.serializer(),
          value.result)

      if (output.shouldEncodeElementDefault(descriptor, 1) || value.channel != null) {
        output.encodeNullableSerializableElement(descriptor, 1,
            HciSubscriptionChannel.serializer(), value.channel)
      }

      // An empty techMessages equals listOf(), so with defaults off the key is left out.
      if (output.shouldEncodeElementDefault(descriptor, 2) || value.techMessages !=
          listOf<String>()) {
        output.encodeSerializableElement(descriptor, 2,
            (SubscrChannelCreateResult).serializers.get(2)!!, value.techMessages)
      }

      output.endStructure(descriptor)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
      val serializers = (SubscrChannelCreateResult).serializers
      return arrayOf(
          HCISubscrResultStatus.serializer(),
          HciSubscriptionChannel.serializer().nullable,
          serializers[2]!!
          )
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
  }

  public companion object {
    /**
     * Slots 0 and 1 are null because their serializers come directly from the status and channel
     * types.
     */
    @JvmField
    public val serializers: Array<KSerializer<Any>?> = arrayOf(
        null,
        null,
        ArrayListSerializer(StringSerializer) as KSerializer<Any>
        )

  }
}
