/*
 * Builds a kotlinx.serialization JsonElement tree in memory rather than JSON text. Subclasses hold
 * the node being built and expose it through currentElement and putElement; each primitive write
 * arrives with the tag kept by NestedNameResolver and is stored under that tag. beginStructure
 * creates a child encoder whose finished node, delivered by its endStructure, is either put under
 * the parent's last tag or, at top level, handed to nodeConsumer. For polymorphic values,
 * encodeSerializableValue records a discriminator name, and the next beginStructure writes it into
 * the child node and then clears it.
 */
package ellazo

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.descriptors.StructureKind
import kotlin.Unit

/**
 * nodeConsumer receives this encoder's finished node. For a child encoder it is the closure built
 * in the parent's beginStructure, which stores the node under the parent's tag.
 */
abstract class AbstractJsonTreeEncoder(
    override val json: JsonCodec,
    val nodeConsumer: (JsonElement) -> Unit
) : NestedNameResolver(), JsonEncoder {

    val configuration: JsonConfiguration = json.configuration

    /**
     * Set by encodeSerializableValue just before a polymorphic subtype is serialized, and read by
     * the next beginStructure. It therefore lands only in that subtype's own object.
     */
    private var polymorphicDiscriminator: String? = null

    override val serializersModule: SerializersModule
        get() = json.serializersModule

    abstract fun currentElement(): JsonElement
    abstract fun putElement(key: String, element: JsonElement)


    /**
     * Sends a ready-made element through JsonElementSerializer, so it follows the same tag and
     * structure path as any other value.
     */
    override fun encodeJsonElement(element: JsonElement) {
        encodeSerializableValue(JsonElementSerializer, element)
    }

    /**
     * Each element's tag is its name in the descriptor. checkPolymorphicKind runs before the name
     * is returned.
     */
    override fun elementName(descriptor: SerialDescriptor, index: Int): String {
        descriptor.checkPolymorphicKind(json)
        return descriptor.getElementName(index)
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        // Passes the node this encoder built to its consumer, which is how a child structure
        // reaches its parent or the final result.
        nodeConsumer(currentElement())
    }

    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean = configuration.encodeDefaults

    /**
     * With no tag on the stack the inline value is top level, so a fresh TreeJsonEncoder sharing
     * nodeConsumer encodes it.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder {
        return if (tagStack.lastOrNull() != null) {
            super.encodeInline(descriptor)
        } else {
            TreeJsonEncoder(json, nodeConsumer).encodeInline(descriptor)
        }
    }

    /**
     * A top-level null becomes the whole result. Inside a structure it is stored under the current
     * tag.
     */
    override fun encodeNull() {
        val tag = tagStack.lastOrNull()
        if (tag == null) {
            nodeConsumer(NullJsonValue)
        } else {
            putElement(tag, NullJsonValue)
        }
    }

    override fun encodeBooleanElement(tag: String, value: Boolean) {
        putElement(tag, JsonPrimitive(value))
    }

    override fun encodeByteElement(tag: String, value: Byte) {
        putElement(tag, JsonPrimitive(value))
    }

    override fun encodeCharElement(tag: String, value: Char) {
        putElement(tag, JsonPrimitive(value.toString()))
    }

    override fun encodeDoubleElement(tag: String, value: Double) {
        putElement(tag, JsonPrimitive(value))
        // Non-finite values are rejected unless the configuration allows them
        val filteringResult =
            !configuration.allowSpecialFloatingPointValues && !value.isFinite()
        // putElement runs before this check, so on failure the message is built from the value,
        // the tag and the text of currentElement(). For example, Double.NaN with
        // allowSpecialFloatingPointValues false throws JsonEncodingException.
        if (filteringResult) {
            val message = nonFiniteKeyMessage(value, tag, currentElement().toString())
            throw JsonEncodingException(message)
        }
    }

    override fun encodeEnumElement(tag: String, enumDescriptor: SerialDescriptor, index: Int) {
        // Enums are stored as the element name at index. For an enum with names A and B, index 1
        // becomes the string "B".
        putElement(tag, JsonPrimitive(enumDescriptor.getElementName(index)))
    }

    override fun encodeFloatElement(tag: String, value: Float) {
        putElement(tag, JsonPrimitive(value))
        // Non-finite values are rejected unless the configuration allows them
        val filteringResult =
            !configuration.allowSpecialFloatingPointValues && !value.isFinite()
        // Same order and rule as for Double. Float.POSITIVE_INFINITY throws unless special
        // floating-point values are allowed.
        if (filteringResult) {
            val message = nonFiniteKeyMessage(value, tag, currentElement().toString())
            throw JsonEncodingException(message)
        }
    }

    override fun encodeInlineElement(tag: String, inlineDescriptor: SerialDescriptor): Encoder {
        // Long-unsigned and unquoted-literal descriptors get dedicated tag encoders. Any other
        // inline value pushes the tag and returns this, so the next primitive write is stored
        // under it.
        return if (inlineDescriptor.isLongUnsigned()) InlineTagEncoder(this, tag)
        else if (inlineDescriptor.isInline && inlineDescriptor == unquotedLiteralDescriptor) {
            InlineTagEncoder2U(this, tag, inlineDescriptor)
        } else {
            tagStack.add(tag)
            this
        }
    }

    override fun encodeIntElement(tag: String, value: Int) {
        putElement(tag, JsonPrimitive(value))
    }

    override fun encodeLongElement(tag: String, value: Long) {
        putElement(tag, JsonPrimitive(value))
    }

    override fun encodeShortElement(tag: String, value: Short) {
        putElement(tag, JsonPrimitive(value))
    }

    override fun encodeStringElement(tag: String, value: String) {
        putElement(tag, JsonPrimitive(value))
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        // At top level the child's node goes straight to nodeConsumer. Otherwise it is put under
        // the tag that is on the stack at the time the child finishes.
        val consumer: (JsonElement) -> Unit = if (tagStack.lastOrNull() == null) {
            nodeConsumer
        } else { node -> putElement(tagStack.last(), node) }
        val baseEncoder = when (descriptor.kind) {
            StructureKind.LIST, is PolymorphicKind -> JsonTreeListEncoder(json, consumer)
            StructureKind.MAP -> {
                // Maps might have complex keys
                val keyDescriptor = descriptor.getElementDescriptor(0).carrierDescriptor(json.serializersModule)
                // Primitive and enum keys use the map encoder. Any other key kind throws unless
                // allowStructuredMapKeys is set, in which case the map is written with the list
                // encoder.
                when (keyDescriptor.kind) {
                    is PrimitiveKind, SerialKind.ENUM -> JsonTreeMapEncoder(this.json, consumer)
                    else -> if (!json.configuration.allowStructuredMapKeys) throw keyDescriptor.invalidMapKeyException()
                    else JsonTreeListEncoder(json, consumer)
                }
            }
            else -> JsonTreeObjectEncoder(json, consumer)
        }

        // Delayed injection of the polymorphic discriminator
        polymorphicDiscriminator?.let { discriminator ->
            baseEncoder.putElement(discriminator, JsonPrimitive(descriptor.serialName))
            // Clearing here means nested structures inside the subtype do not receive the
            // discriminator again.
            polymorphicDiscriminator = null
        }

        return baseEncoder
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        val tag = tagStack.lastOrNull()
        // A top-level primitive or enum, checked after resolving its carrier descriptor, is handed
        // to a TreeJsonEncoder with the same consumer.
        if (tag == null) {
            val mapKeySerializer = serializer.descriptor.carrierDescriptor(json.serializersModule)
            when (mapKeySerializer.kind) {
                // Top-level primitives and enums are written by the primitive encoder
                is PrimitiveKind, SerialKind.ENUM -> {
                    TreeJsonEncoder(json, nodeConsumer).encodeSerializableValue(serializer, value)
                    return
                }
                else -> {}
            }
        }
        // Non-polymorphic serializers, and every serializer when useArrayPolymorphism is on, write
        // themselves directly with no injected discriminator.
        if (serializer !is JourneyInfo<*> || json.configuration.useArrayPolymorphism) {
            serializer.serialize(this, value)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val polymorphicSerializer = serializer as JourneyInfo<Any>
        // The discriminator key name comes from the base descriptor together with the json
        // configuration.
        val discriminator = serializer.descriptor.polymorphicDiscriminator(json)
        // Find the serializer of the actual subtype
        val casted = polymorphicSerializer.polymorphicEncodingSubtype(this, value as Any)
        // The chosen subtype is validated against the discriminator name, and its kind is checked,
        // before anything is written.
        polymorphicSerializer.validateDiscriminator(casted, discriminator)
        val kind: SerialKind = casted.descriptor.kind
        checkKind(kind)

        // Save the discriminator for later injection
        polymorphicDiscriminator = discriminator

        // serialize calls beginStructure, which consumes the discriminator stored just above.
        // Setting it after this call would leave the key out of the subtype's object.
        casted.serialize(this, value)
    }

    override fun encodeUnit() {
    }
}
