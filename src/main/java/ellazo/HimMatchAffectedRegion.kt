/*
 * Serializes a region reference made of two nullable strings, id and name, both optional. Reading
 * loops over element indices, stores each string with StringSerializer and marks it in a two-bit
 * mask. The internal constructor then drops any field whose bit is clear. Writing emits a field
 * only when it is non-null or the encoder writes defaults, so under default settings an object
 * with both fields null becomes an empty structure.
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

@kotlinx.serialization.Serializable(with = HimMatchAffectedRegion.Serializer::class)
public class HimMatchAffectedRegion(val id: String? = null, val name: String? = null) 
{

    // Used by the serializer; each bit of seen tells whether that field was read.
    internal constructor(seen: Int, id: String?, name: String?) : this(
        if ((seen and 1) == 0) null else id,
        if ((seen and 2) == 0) null else name
    ) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, Serializer.descriptor)
        }
    }

    public companion object {

        // serializer() is the plugin's, for the serializer named in the annotation
    }

    internal object Serializer : GeneratedSerializer<HimMatchAffectedRegion> {
        override val descriptor: SerialDescriptor

        init {
            // The 2 is the element count. addElement order makes id index 0 and name index 1, and
            // true marks each as optional, so input without these keys is accepted.
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIHimMatchAffectedRegion", this, 2)
            pluginGeneratedSerialDescriptor.addElement("id", true)
            pluginGeneratedSerialDescriptor.addElement("name", true)
            descriptor = pluginGeneratedSerialDescriptor
        }

        /**
         * Both children get nullable wrappers, listed in element-index order.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = StringSerializer
            val idSerializer = stringSerializer.nullable
            return arrayOf(idSerializer, stringSerializer.nullable)
        }

        override fun deserialize(decoder: Decoder): HimMatchAffectedRegion {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            composite.decodeSequentially()
            var id: String? = null
            var reading = true
            var name: String? = null
            var seen = 0
            // The loop ends when decodeElementIndex returns -1, and an index outside 0..1 throws
            // UnknownFieldException.
            while (reading) {
                val index = composite.decodeElementIndex(desc)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // Each field passes its current value as the previous one, and its bit is
                        // set even when the decoded value is null.
                        id = composite.decodeNullableSerializableElement(desc, 0, StringSerializer, id)
                        seen = seen or 1
                    }
                    1 -> {
                        name = composite.decodeNullableSerializableElement(desc, 1, StringSerializer, name)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(desc)
            // Example: input with both keys gives seen = 3 and keeps both values; input with name
            // only gives seen = 2, and id ends up null.
            return HimMatchAffectedRegion(seen, id, name)
        }

        override fun serialize(encoder: Encoder, value: HimMatchAffectedRegion) {
            val desc = descriptor
            val composite = encoder.beginStructure(desc)

            // Both fields follow the same rule: a null value is skipped unless defaults are
            // encoded.
            if (composite.shouldEncodeElementDefault(desc, 0) || value.id != null) {
                composite.encodeNullableSerializableElement(desc, 0, StringSerializer, value.id)
            }

            if (composite.shouldEncodeElementDefault(desc, 1) || value.name != null) {
                composite.encodeNullableSerializableElement(desc, 1, StringSerializer, value.name)
            }
            composite.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

}
