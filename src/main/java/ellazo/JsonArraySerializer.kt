/*
 * Serializes JsonArray as a plain list of JsonElement, handing both directions to
 * ListSerializer(JsonElementSerializer) after a check on the decoder or encoder. Its descriptor
 * mirrors the list descriptor but carries the JsonArray serial name. It reports no annotations, no
 * optional elements, and is neither nullable nor inline.
 */
package ellazo

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.builtins.ListSerializer

object JsonArraySerializer : KSerializer<JsonArray> {
    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        verifyJsonDecoder(decoder)
        // The decoded List<JsonElement> is wrapped in a JsonArray, so callers get the JSON type
        // rather than a bare list.
        return JsonArray(ListSerializer(JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        verifyJsonEncoder(encoder)
        ListSerializer(JsonElementSerializer).serialize(encoder, value)
    }

    object JsonArrayDescriptor : SerialDescriptor {
        /**
         * Element count, index lookup and element descriptors are delegated to this underlying
         * list descriptor.
         */
        private val original = ListSerializer(JsonElementSerializer).descriptor

        override val serialName = "kotlinx.serialization.json.JsonArray"
        override val kind: SerialKind get() = StructureKind.LIST
        override val elementsCount: Int get() = original.elementsCount
        override val isNullable: Boolean get() = false
        override val isInline: Boolean get() = false
        override fun getElementAnnotations(index: Int): List<Annotation> {
            // The original's result is discarded; only an exception it raises for the index can
            // escape.
            original.getElementAnnotations(index)
            return emptyList()
        }

        override val annotations: List<Annotation> get() = emptyList()

        override fun isElementOptional(index: Int): Boolean {
            // As with annotations, the original's answer is ignored; every element is reported as
            // required.
            original.isElementOptional(index)
            return false
        }

        /**
         * Elements are named by their position, so element 3 is named "3".
         */
        override fun getElementName(index: Int): String = index.toString()

        override fun getElementIndex(name: String): Int = original.getElementIndex(name)

        override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    }
}
