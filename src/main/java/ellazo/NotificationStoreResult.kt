/*
 * Defines the NotificationStore service result and a hand-written kotlinx serializer for it; its
 * only field is the optional techMsgL string list. deserialize sets bit 1 of a mask when the key
 * appears, and the constructor falls back to an empty list when it does not. serialize leaves the
 * key out when the list is empty and defaults are not requested.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Result of the NotificationStore service call.
 */
@Serializable(with = NotificationStoreResult.NotificationStoreSerializer::class)
public class NotificationStoreResult : HciResultBase {
  public val techMsgL: List<String>

  public constructor(seen: Int, techMsgL: List<String>?) : super(seen) {
    // No element is required, so the required mask is zero.
    if ((seen and 0) != 0) {
      throwMissingFieldException(seen, 0, NotificationStoreSerializer.descriptor)
    }
    // With bit 1 set the list must be non-null, or !! throws NullPointerException; seen 0 gives an
    // empty list.
    this.techMsgL = if ((seen and 1) == 0) listOf() else techMsgL!!
  }

  public constructor() : super() {
    techMsgL = listOf()
  }

  public object NotificationStoreSerializer :
      GeneratedSerializer<NotificationStoreResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_NotificationStore",
            this, 1).apply {
      addElement("techMsgL", true)
    }

    public override fun deserialize(decoder: Decoder): NotificationStoreResult {
      val descriptor = this.descriptor
      val output = decoder.beginStructure(descriptor)
      val serializers = (NotificationStoreResult).serializers
      output.decodeSequentially()
      var bitMask0 = 0
      var local0: Any? = null
      var input: Boolean = true
      while (input) {
        // Reads keys until -1 ends the structure; the descriptor has only index 0, so any other
        // index throws UnknownFieldException.
        when (val index = output.decodeElementIndex(descriptor)) {
          -1 -> {
            input = false
          }
          0 -> {
            // This companion array has no null slots, so it is used here without !!.
            local0 = output.decodeSerializableElement(descriptor, 0, serializers[0], local0)
            bitMask0 = bitMask0 or 1
          }
          else -> throw UnknownFieldException(index)
        }
      }

      output.endStructure(descriptor)
      // Passing the mask lets the constructor tell a missing key from a present one.
      return NotificationStoreResult(bitMask0,
          local0 as List<String>?)
    }

    public override fun serialize(encoder: Encoder,
        value: NotificationStoreResult) {
      val output = encoder.beginStructure(descriptor)
      // An empty list equals listOf() by content, so with defaults off an empty techMsgL is not
      // written at all.
      if (output.shouldEncodeElementDefault(descriptor, 0) || value.techMsgL !=
          listOf<String>()) {
        output.encodeSerializableElement(descriptor, 0,
            (NotificationStoreResult).serializers.get(0), value.techMsgL)
      }

      output.endStructure(descriptor)
    }

    /**
     * Returns the single list serializer from the companion array.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (NotificationStoreResult).serializers[0])

    public override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
  }

  public companion object {
    @JvmField
    public val serializers: Array<KSerializer<Any>> = arrayOf(
        ArrayListSerializer(StringSerializer) as KSerializer<Any>
        )

  }
}
