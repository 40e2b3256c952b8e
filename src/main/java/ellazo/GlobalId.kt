/*
 * Serializes an identifier made of a required id string and an optional, nullable type. The
 * serializer decodes both elements by index, setting one bit per element seen, and passes that
 * mask to the internal constructor. The constructor rejects input that lacks id and sets type to
 * null when it is absent. Encoding always writes id, and writes type only when it is non-null or
 * the format encodes defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = GlobalId.GlobalIdSerializer::class)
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
        // Bit 1 is set only after id is decoded. Input with only type gives seen = 2, so 1 != 2
        // and the missing-field exception is raised before id is read.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, GlobalIdSerializer.descriptor)
        }
        // Reaching here means bit 1 was set, so id holds the string returned by
        // decodeStringElement.
        this.id = id!!
        this.type = if ((seen and 2) == 0) null else type
    }

    public companion object {

    }

    internal object GlobalIdSerializer : GeneratedSerializer<GlobalId> {
        override val descriptor: SerialDescriptor

        init {
            val b = buildClassSerialDescriptor("de.talnolor.hci.model.HCIGlobalId") {
            // The order of the element calls fixes the indices used below: id is 0 and type is 1.
            element("id", String.serializer().descriptor, isOptional = false)
            element("type", String.serializer().nullable.descriptor, isOptional = true)
            }
            descriptor = b
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            // The order matches the element indices, and only type gets the nullable wrapper.
            return arrayOf(stringSerializer, stringSerializer.nullable)
        }

        override fun deserialize(decoder: Decoder): GlobalId {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            composite.decodeSequentially()
            var type: String? = null
            var reading = true
            var id: String? = null
            var seen = 0
            while (reading) {
                val index = composite.decodeElementIndex(desc)
                // -1 ends the loop, and any index beyond 1 raises UnknownFieldException.
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // decodeStringElement returns a non-null String, which the constructor
                        // later depends on.
                        id = composite.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        type = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), type)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(desc)
            return GlobalId(seen, id, type)
        }

        override fun serialize(encoder: Encoder, value: GlobalId) {
            val desc = descriptor

            val composite = encoder.beginStructure(desc)

            // id is written unconditionally because the descriptor marks it as not optional.
            composite.encodeStringElement(desc, 0, value.id)

            val shouldEncode = composite.shouldEncodeElementDefault(desc, 1)
            val type = value.type
            if (shouldEncode || type != null) {
                composite.encodeNullableSerializableElement(desc, 1, String.serializer(), type)
            }
            composite.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

}
