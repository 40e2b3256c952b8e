/*
 * Holds a required result code with an optional message and URL, and converts it to and from a
 * serialized structure through a hand-written kotlinx.serialization serializer. Deserializing
 * reads elements in whatever order the decoder reports them, records each one seen in a bit mask,
 * and passes the mask and values to the seen-flag constructor. That constructor rejects input that
 * lacks the code and sets unseen optional fields to null. Serializing always writes the code, and
 * writes msg and url only when they are non-null or the format asks for defaults. The serializer
 * for the code element comes from the companion's fieldSerializers array, which deserialize,
 * serialize and childSerializers all use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException

@Serializable(with = ClientInfo.ClientInfoSerializer::class)
public class ClientInfo {
  public val code: ClientInfoCode

  public val msg: String?

  public val url: String?

  public constructor(
    seen1: Int,
    code: ClientInfoCode?,
    msg: String?,
    url: String?,
  ) {
    // Bit 1 marks the required code element, so input without it fails here, before the non-null
    // assertion below runs.
    if (1 != (seen1 and 1)) {
      throwMissingFieldException(seen1, 1, ClientInfoSerializer.descriptor)
    }
    this.code = code!!
    // Bits 2 and 4 mark msg and url, and an unseen element leaves its field null whatever argument
    // was passed. For example, seen1 = 1 keeps only the code.
    if ((seen1 and 2) == 0) {
      this.msg = null
    } else {
      this.msg = msg
    }
    if ((seen1 and 4) == 0) {
      this.url = null
    } else {
      this.url = url
    }
  }

  public object ClientInfoSerializer : GeneratedSerializer<ClientInfo> {
    public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIClientInfo", this, 3).apply {
        addElement("code", false)
        addElement("msg", true)
        addElement("url", true)
      }

    public override fun deserialize(decoder: Decoder): ClientInfo {
      val desc = descriptor
      val input = decoder.beginStructure(desc)
      val serializers = fieldSerializers
      // local0 is untyped because the code serializer comes from an Any?-typed array, and it is
      // cast back when the result is built.
      var local0: Any? = null
      var flag: Boolean = true
      var local1: String? = null
      var local2: String? = null
      var bitField: Int = 0
      while (flag) {
        val i = input.decodeElementIndex(desc)
        when (i) {
          -1 -> flag = false
          0 -> {
            // If the element repeats, it is decoded again with the earlier value passed as the
            // previous value, and the same bit stays set.
            local0 = input.decodeSerializableElement(desc, 0, serializers[0]!!, local0 as Any?)
            bitField = bitField or 1
          }
          1 -> {
            local1 = input.decodeNullableSerializableElement(desc, 1, StringSerializer, local1)
            bitField = bitField or 2
          }
          2 -> {
            local2 = input.decodeNullableSerializableElement(desc, 2, StringSerializer, local2)
            bitField = bitField or 4
          }
          else -> throw UnknownFieldException(i)
        }
      }
      input.endStructure(desc)
      // For example, input holding only code and url gives bitField 1 or 4 = 5, so msg stays null.
      return ClientInfo(bitField, local0 as ClientInfoCode?, local1, local2)
    }

    public override fun serialize(encoder: Encoder, `value`: ClientInfo) {
      val desc = descriptor
      val output = encoder.beginStructure(desc)
      val serializers = fieldSerializers
      output.run {
        encodeSerializableElement(desc, 0, serializers[0]!!, `value`.code)
        if (shouldEncodeElementDefault(desc, 1) || `value`.msg != null)
          encodeNullableSerializableElement(desc, 1, StringSerializer, `value`.msg)
        if (shouldEncodeElementDefault(desc, 2) || `value`.url != null)
          encodeNullableSerializableElement(desc, 2, StringSerializer, `value`.url)
        Unit
      }
      output.endStructure(desc)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(fieldSerializers[0]!!, StringSerializer.nullable, StringSerializer.nullable)
  }

  public companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val fieldSerializers: Array<KSerializer<Any?>?> = arrayOf(
        ClientInfoCode.serializer() as KSerializer<Any?>,
        null,
        null
    )
  }
}
