/*
 * Defines the JourneyCourse service result and a hand-written kotlinx serializer for it. All eight
 * JSON elements are optional. deserialize reads whatever keys arrive, records each one in a bit
 * mask and passes the mask to the first constructor, which uses null or an empty list for every
 * bit left clear. serialize does the reverse and writes an element only when the encoder asks for
 * defaults or the value differs from its default. The companion's serializers array supplies the
 * list serializers, and deserialize, serialize and childSerializers all index it by element
 * position.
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
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Result of the JourneyCourse service call.
 */
@Serializable(with = JourneyCourseResult.JourneyCourseSerializer::class)
public class JourneyCourseResult : HciResultBase {
  /**
   * A property whose element is absent defaults to null if it is a single object and to an empty
   * list if it is a list, matching the no-argument constructor.
   */
  public val common: CommonData?
  public val edgePolys: List<PolyG>
  public val jnyL: List<Journey>
  public val mainPoly: PolyG?
  public val rect: GeoRect2?
  public val techMsgL: List<String>
  public val date: String?
  public val time: String?

  public constructor(
      seen: Int,
      common: CommonData?,
      edgePolys: List<PolyG>?,
      jnyL: List<Journey>?,
      mainPoly: PolyG?,
      rect: GeoRect2?,
      techMsgL: List<String>?,
      date: String?,
      time: String?,
  ) : super(seen) {
    // The required-field mask is zero because every element is registered as optional in the
    // descriptor.
    if ((seen and 0) != 0) {
      throwMissingFieldException(seen, 0, JourneyCourseSerializer.descriptor)
    }
    // Bit n of seen matches element index n; for example, seen 68 (4 or 64) keeps jnyL and date
    // and gives the other six their defaults.
    this.common = if ((seen and 1) == 0) null else common
    // When the bit is set the list argument must be non-null, or !! throws NullPointerException.
    this.edgePolys = if ((seen and 2) == 0) listOf() else edgePolys!!
    this.jnyL = if ((seen and 4) == 0) listOf() else jnyL!!
    this.mainPoly = if ((seen and 8) == 0) null else mainPoly
    this.rect = if ((seen and 16) == 0) null else rect
    this.techMsgL = if ((seen and 32) == 0) listOf() else techMsgL!!
    this.date = if ((seen and 64) == 0) null else date
    this.time = if ((seen and 128) == 0) null else time
  }

  /**
   * Gives the same values as a mask of zero.
   */
  public constructor() : super() {
    common = null
    edgePolys = listOf()
    jnyL = listOf()
    mainPoly = null
    rect = null
    techMsgL = listOf()
    date = null
    time = null
  }

  public object JourneyCourseSerializer : GeneratedSerializer<JourneyCourseResult> {
    /**
     * The element order here fixes the indices used by the bit mask, the decode branches and the
     * serializers array, so reordering one without the others assigns values to the wrong fields.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_JourneyCourse",
            this, 8).apply {
      addElement("common", true)
      addElement("edgePolys", true)
      addElement("jnyL", true)
      addElement("mainPoly", true)
      addElement("rect", true)
      addElement("techMsgL", true)
      addElement("date", true)
      addElement("time", true)
    }

    public override fun deserialize(decoder: Decoder): JourneyCourseResult {
      val descriptor = this.descriptor
      val output = decoder.beginStructure(descriptor)
      val serializers = (JourneyCourseResult).serializers
      output.decodeSequentially()
      var bitMask0 = 0
      var local0: Any? = null
      var local1: Any? = null
      var local2: Any? = null
      var local3: Any? = null
      var local4: Any? = null
      var local5: Any? = null
      var local6: Any? = null
      var local7: Any? = null
      var input: Boolean = true
      // Keys may arrive in any order; the loop runs until decodeElementIndex returns -1 for the
      // end of the structure, and any index outside 0 to 7 throws UnknownFieldException.
      while (input) {
        val index = output.decodeElementIndex(descriptor)
        when (index) {
          -1 -> {
            input = false
          }
          0 -> {
            local0 = output.decodeNullableSerializableElement(descriptor, 0, CommonData.serializer(),
                local0)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            local1 = output.decodeSerializableElement(descriptor, 1, serializers[1]!!, local1)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            // The locals are not in element order: local3 holds jnyL and local2 holds mainPoly,
            // and the constructor call below maps them back.
            local3 = output.decodeSerializableElement(descriptor, 2, serializers[2]!!, local3)
            bitMask0 = bitMask0 or 4
          }
          3 -> {
            local2 = output.decodeNullableSerializableElement(descriptor, 3, PolyG.serializer(),
                local2)
            bitMask0 = bitMask0 or 8
          }
          4 -> {
            local4 = output.decodeNullableSerializableElement(descriptor, 4,
                GeoRect2.serializer(), local4)
            bitMask0 = bitMask0 or 16
          }
          5 -> {
            local6 = output.decodeSerializableElement(descriptor, 5, serializers[5]!!, local6)
            bitMask0 = bitMask0 or 32
          }
          6 -> {
            local5 = output.decodeNullableSerializableElement(descriptor, 6, StringSerializer, local5)
            bitMask0 = bitMask0 or 64
          }
          7 -> {
            local7 = output.decodeNullableSerializableElement(descriptor, 7, StringSerializer, local7)
            bitMask0 = bitMask0 or 128
          }
          else -> throw UnknownFieldException(index)
        }
      }

      output.endStructure(descriptor)
      // bitMask0 is passed on unchanged, so an element that was never read keeps its default even
      // though its local is still null.
      return JourneyCourseResult(bitMask0,
          local0 as CommonData?, local1 as List<PolyG>?, local3 as List<Journey>?, local2 as PolyG?, local4 as GeoRect2?, local6 as List<String>?, local5 as String?, local7 as String?)
    }

    public override fun serialize(encoder: Encoder, value: JourneyCourseResult) {
      val output = encoder.beginStructure(descriptor)
      // Each element is written only if the encoder wants defaults for that index or the value
      // differs from its default; with defaults off, a null common or an empty edgePolys is left
      // out.
      if (output.shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
        output.encodeNullableSerializableElement(descriptor, 0, CommonData.serializer(), value.common)
      }

      // List defaults are compared by content, so an empty list of any class counts as the
      // default.
      if (output.shouldEncodeElementDefault(descriptor, 1) || value.edgePolys !=
          listOf<PolyG>()) {
        output.encodeSerializableElement(descriptor, 1,
            (JourneyCourseResult).serializers.get(1)!!, value.edgePolys)
      }

      if (output.shouldEncodeElementDefault(descriptor, 2) || value.jnyL !=
          listOf<Journey>()) {
        output.encodeSerializableElement(descriptor, 2,
            (JourneyCourseResult).serializers.get(2)!!, value.jnyL)
      }

      if (output.shouldEncodeElementDefault(descriptor, 3) || value.mainPoly != null) {
        output.encodeNullableSerializableElement(descriptor, 3, PolyG.serializer(), value.mainPoly)
      }

      if (output.shouldEncodeElementDefault(descriptor, 4) || value.rect != null) {
        output.encodeNullableSerializableElement(descriptor, 4,
            GeoRect2.serializer(), value.rect)
      }

      if (output.shouldEncodeElementDefault(descriptor, 5) || value.techMsgL !=
          listOf<String>()) {
        output.encodeSerializableElement(descriptor, 5,
            (JourneyCourseResult).serializers.get(5)!!, value.techMsgL)
      }

      if (output.shouldEncodeElementDefault(descriptor, 6) || value.date != null) {
        output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.date)
      }

      if (output.shouldEncodeElementDefault(descriptor, 7) || value.time != null) {
        output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.time)
      }

      output.endStructure(descriptor)
    }

    /**
     * Returns the element serializers in descriptor order, with nullable wrappers for the optional
     * objects and strings.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
      val serializers = (JourneyCourseResult).serializers
      return arrayOf(
          CommonData.serializer().nullable,
          serializers[1]!!,
          serializers[2]!!,
          PolyG.serializer().nullable,
          GeoRect2.serializer().nullable,
          serializers[5]!!,
          StringSerializer.nullable,
          StringSerializer.nullable
          )
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
  }

  public companion object {
    /**
     * The array is indexed by element position. Only list elements 1, 2 and 5 have entries, and
     * the other slots are null because those serializers are taken directly from their types.
     */
    @JvmField
    public val serializers: Array<KSerializer<Any>?> = arrayOf(
        null,
        ArrayListSerializer(PolyG.serializer()) as KSerializer<Any>,
        ArrayListSerializer(Journey.serializer()) as KSerializer<Any>,
        null,
        null,
        ArrayListSerializer(StringSerializer) as KSerializer<Any>,
        null,
        null,
        )

  }
}
