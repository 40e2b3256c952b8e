package ellazo

@SerializableModel
public class CheckInJourneyResult : HciResultBase {
  @JvmField public val common: CommonData?
  @JvmField public val journeyList: List<Journey2>
  @JvmField public val techMessageList: List<String>

  public constructor(
    seenElements: Int,
    common: CommonData?,
    journeyList: List<Journey2>?,
    techMessageList: List<String>?,
  ) : super(seenElements) {
    // Masking with 0 is always 0, so no field is ever reported as missing.
    if ((seenElements and 0) != 0) {
      MissingFieldReporter.report(seenElements, 0, CheckInJourneyResultSerializer.descriptor)
    }
    // Bits 1, 2 and 4 record whether common, jnyL and techMsgL were read; an unread field takes
    // its default.
    this.common = if ((seenElements and 1) == 0) null else common
    this.journeyList = if ((seenElements and 2) == 0) emptyList() else journeyList!!
    this.techMessageList = if ((seenElements and 4) == 0) emptyList() else techMessageList!!
  }

  public constructor() : super() {
    common = null
    journeyList = emptyList()
    techMessageList = emptyList()
  }

  public companion object {
    public fun serializer(): ModelSerializer<CheckInJourneyResult> = CheckInJourneyResultSerializer

    /**
     * Slot 0 is null because common is serialised with a nullable wrapper built in
     * childSerializers.
     */
    @JvmField
    public val elementSerializers: Array<ModelSerializer<*>?> =
      arrayOf(null, ListModelSerializer(Journey2.Serializer), ListModelSerializer(StringModelSerializer))
  }

  public object CheckInJourneyResultSerializer : GeneratedModelSerializer<CheckInJourneyResult> {
    override val descriptor: GeneratedDescriptor = GeneratedDescriptor("de.talnolor.hci.model.HCIServiceResult_CheckInJourneySearch", this, 3).apply {
      addElement("common", true)
      addElement("jnyL", true)
      addElement("techMsgL", true)
    }

    override fun childSerializers(): Array<ModelSerializer<*>?> {
      val serializers = CheckInJourneyResult.elementSerializers
      return arrayOf(Serializers.nullable(CommonData.Serializer), serializers[1], serializers[2])
    }

    override fun deserialize(decoder: ModelDecoder): CheckInJourneyResult {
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
        val descElement: Int = input.decodeElementIndex(desc)
        when (descElement) {
          -1 -> {
            decoding = false
          }
          0 -> {
            // A repeated element is decoded with the earlier value passed as the previous one.
            common = input.decodeNullableSerializableElement(desc, 0, CommonData.Serializer, common)
            seenElements = seenElements or 0x1
          }
          1 -> {
            journeyList = input.decodeSerializableElement(desc, 1, serializers[1], journeyList)
            seenElements = seenElements or 0x2
          }
          2 -> {
            techMessageList = input.decodeSerializableElement(desc, 2, serializers[2], techMessageList)
            seenElements = seenElements or 0x4
          }
          else -> {
            // Any index outside the three fields is rejected.
            throw UnknownElementException(descElement)
          }
        }
      }

      input.endStructure(desc)
      return CheckInJourneyResult(
        seenElements,
        common as CommonData?,
        journeyList as List<Journey2>?,
        techMessageList as List<String>?,
      )
    }

    override fun serialize(encoder: ModelEncoder, value: CheckInJourneyResult) {
      val desc = descriptor
      val output = encoder.beginStructure(desc)

      // Default values are omitted unless the encoder asks for defaults, keeping the output small.
      if (output.shouldEncodeDefaults(desc) || value.common != null) {
        output.encodeNullableSerializableElement(desc, 0, CommonData.Serializer, value.common)
      }

      val encodeJourneys = output.shouldEncodeDefaults(desc)
      val serializers = CheckInJourneyResult.elementSerializers

      if (encodeJourneys || value.journeyList != emptyList<Journey2>()) {
        output.encodeSerializableElement(desc, 1, serializers[1], value.journeyList)
      }

      if (output.shouldEncodeDefaults(desc) || value.techMessageList != emptyList<String>()) {
        output.encodeSerializableElement(desc, 2, serializers[2], value.techMessageList)
      }

      output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<ModelSerializer<*>> {
      return EMPTY_SERIALIZER_ARRAY.EMPTY
    }
  }
}
