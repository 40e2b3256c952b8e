package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable2
public class GlobalId
{
    public val id: String
    public val type: String?

    public constructor(id: String, type: String? = null) {
        this.id = id
        this.type = type
    }

    // Used by the serializer; each bit of seen tells whether that field was read.
    internal constructor(seen: Int, id: String?, type: String?) {
        // id is required: bit 1 clear means it never appeared in the input, which throws here.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, GlobalIdSerializer.descriptor)
        }
        // Bit 1 is set only after readString, so id is non-null here.
        this.id = id!!
        // type stays null unless bit 2 shows it was read.
        this.type = if ((seen and 2) == 0) null else type
    }

    public companion object {

        public fun serializer(): KSerializer<GlobalId> = GlobalIdSerializer
    }

    internal object GlobalIdSerializer : GeneratedSerializer<GlobalId> {
        override val descriptor: SerialDescriptor

        init {
            val b = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIGlobalId", this, 2)
            // false marks id as required, true marks type as optional.
            b.addElement("id", false)
            b.addElement("type", true)
            descriptor = b
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = StringSerializer
            return arrayOf(stringSerializer, BuiltinSerializers.nullable(stringSerializer))
        }

        override fun deserialize(decoder: Decoder): GlobalId {
            val desc = descriptor
            val composite = decoder.getField(desc)
            composite.decodeSequentially()
            var type: String? = null
            var reading = true
            var id: String? = null
            var seen = 0
            while (reading) {
                val index = composite.count(desc)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // id is read as a plain string; type goes through the string serializer so
                        // it may be null.
                        id = composite.readString(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        type = composite.readObject(desc, 1, StringSerializer, type)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.reset(desc)
            return GlobalId(seen, id, type)
        }

        override fun serialize(encoder: Encoder, value: GlobalId) {
            val desc = descriptor

            val composite = encoder.beginStructure(desc)

            // id is always written; type is left out when null unless defaults are encoded.
            composite.encodeStringElement(0, value.id, desc)

            val shouldEncode = composite.shouldEncodeElementDefault(desc)
            val type = value.type
            if (shouldEncode || type != null) {
                composite.encodeNullableSerializableElement(desc, 1, StringSerializer, type)
            }
            composite.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EmptySerializers.array
        }
    }

}
