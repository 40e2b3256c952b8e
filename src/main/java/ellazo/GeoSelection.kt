/*
 * Serializes a selection that holds an optional rectangle and an optional ring, both nullable and
 * both marked optional in the descriptor. The serializer reads elements by index in any order and
 * records in a bit mask which ones were seen. It then hands the mask to the internal constructor,
 * which turns any unseen field into null. Writing skips a null field unless the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ellazo

import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = GeoSelection.Serializer::class)
public class GeoSelection(public var rect: GeoRect2? = null, public val ring: GeoRing? = null) 
{

    // Used by the serializer; each bit of seen tells whether that field was read.
    internal constructor(seen: Int, rect: GeoRect2?, ring: GeoRing?) : this(
        if ((seen and 1) == 0) null else rect,
        if ((seen and 2) == 0) null else ring
    ) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, Serializer.descriptor)
        }
    }

    public companion object {

    }

    internal object Serializer : GeneratedSerializer<GeoSelection> {
        override val descriptor: SerialDescriptor

        init {
            // Element indices follow addElement order: rect is 0 and ring is 1. The same order is
            // used by childSerializers, deserialize and serialize.
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIGeoSelection", this, 2)
            pluginGeneratedSerialDescriptor.addElement("rect", true)
            pluginGeneratedSerialDescriptor.addElement("ring", true)
            descriptor = pluginGeneratedSerialDescriptor
        }

        /**
         * Nullable wrappers are returned because both fields accept null, and the array order must
         * match the element indices.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val rectSerializer = GeoRect2.Serializer.nullable
            return arrayOf(rectSerializer, GeoRing.Serializer.nullable)
        }

        override fun deserialize(decoder: Decoder): GeoSelection {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            composite.decodeSequentially()
            var ring: GeoRing? = null
            var reading = true
            var rect: GeoRect2? = null
            var seen = 0
            while (reading) {
                val index = composite.decodeElementIndex(desc)
                // -1 is the decoder's end-of-structure signal, and any index other than 0 or 1 is
                // rejected with UnknownFieldException.
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // The value read so far is passed as the previous value, and the 1 bit
                        // records that rect was present.
                        rect = composite.decodeNullableSerializableElement(desc, 0, GeoRect2.Serializer, rect)
                        seen = seen or 1
                    }
                    1 -> {
                        ring = composite.decodeNullableSerializableElement(desc, 1, GeoRing.Serializer, ring)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(desc)
            // Example: input with only ring gives seen = 2, so the constructor keeps ring and sets
            // rect to null.
            return GeoSelection(seen, rect, ring)
        }

        override fun serialize(encoder: Encoder, value: GeoSelection) {
            val desc = descriptor

            val composite = encoder.beginStructure(desc)

            // With default encoder settings a null rect is left out entirely; it is written as
            // null only when the format encodes defaults.
            if (composite.shouldEncodeElementDefault(desc, 0) || value.rect != null) {
                composite.encodeNullableSerializableElement(desc, 0, GeoRect2.Serializer, value.rect)
            }

            if (composite.shouldEncodeElementDefault(desc, 1) || value.ring != null) {
                composite.encodeNullableSerializableElement(desc, 1, GeoRing.Serializer, value.ring)
            }
            composite.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

}
