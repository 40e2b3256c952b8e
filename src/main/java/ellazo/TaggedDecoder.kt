/*
 * Decodes values by passing each primitive read to an abstract decodeTagged method keyed by a tag,
 * so a subclass only maps tags to its stored data. Tags live on a stack. Serializable and inline
 * element calls push or fetch a tag from getTag, and plain decode calls pop the top one. Primitive
 * element calls bypass the stack and hand getTag's result straight over. The tagPopped flag ties
 * the two paths together: it lets an element call see whether the nested decode already used its
 * tag.
 */
package ellazo

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

abstract class TaggedDecoder<Tag : Any> : Decoder, CompositeDecoder {
    // Set when a tag is consumed, so an element block knows whether it still has to drop its own tag
    var tagPopped = false
    /**
     * Stack of pending tags; the last entry is the one the next plain decode call consumes.
     */
    val tags = ArrayList<Tag>()

    final override fun decodeByte(): Byte = decodeTaggedByte(popTag())

    final override fun decodeShort(): Short = decodeTaggedShort(popTag())

    final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        val tag = getTag(descriptor, index)
        val block = { decodeSerializableValue(deserializer) }
        // The tag is pushed just before the nested decode, so that decode finds it on top. For
        // example, if the nested serializer reads one Int, decodeInt pops this tag and sets
        // tagPopped, and the check below skips a second pop.
        tags.add(tag as Tag)
        val value = block()
        // If the nested decode never used the tag, it is dropped here, so each element leaves the
        // stack as deep as it found it.
        if (!tagPopped) {
            popTag()
        }
        // Cleared so that a pop made during this element does not carry over to the next one.
        tagPopped = false
        return value
    }

    final override fun decodeFloat(): Float = decodeTaggedFloat(popTag())

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        decodeTaggedInt(getTag(descriptor, index) as Tag)

    final override fun decodeDouble(): Double = decodeTaggedDouble(popTag())

    /**
     * On an empty list, lastIndex is -1 and removeAt throws, so a tag must be pushed before any
     * plain decode call.
     */
    fun popTag(): Tag {
        val tag = tags.removeAt(tags.lastIndex)
        tagPopped = true
        return tag
    }

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        decodeTaggedString(getTag(descriptor, index) as Tag)

    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeTaggedBoolean(getTag(descriptor, index) as Tag)

    final override fun decodeBoolean(): Boolean = decodeTaggedBoolean(popTag())

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        decodeTaggedFloat(getTag(descriptor, index) as Tag)

    final override fun decodeChar(): Char = decodeTaggedChar(popTag())

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        // Consumes the top tag like the primitive readers; the subclass returns the decoder used
        // for the inline value.
        return decodeTaggedInline(popTag(), descriptor)
    }

    final override fun decodeInt(): Int = decodeTaggedInt(popTag())

    /**
     * Reads nothing and pops no tag, so the stack stays as it was.
     */
    final override fun decodeNull() {
    }

    final override fun decodeString(): String = decodeTaggedString(popTag())

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        decodeTaggedDouble(getTag(descriptor, index) as Tag)

    final override fun decodeLong(): Long = decodeTaggedLong(popTag())

    final override fun decodeShortElement(descriptor: IndexedSerialDescriptor, index: Int): Short =
        decodeTaggedShort(getTag(descriptor, index) as Tag)

    final override fun decodeCharElement(descriptor: IndexedSerialDescriptor, index: Int): Char {
        return decodeTaggedChar(getTag(descriptor, index) as Tag)
    }

    final override fun decodeByteElement(descriptor: IndexedSerialDescriptor, index: Int): Byte =
        decodeTaggedByte(getTag(descriptor, index) as Tag)

    final override fun decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: KSerializer<*>,
        previousValue: Any?
    ): Any? {
        val tag = getTag(descriptor, index)
        // Same push, decode, conditional pop and reset as decodeSerializableElement; here
        // NullableElementBlock does the nested work with the deserializer and the previous value.
        val block = NullableElementBlock(this, deserializer, previousValue)
        tags.add(tag as Tag)
        val value = block.invoke()
        if (!tagPopped) {
            popTag()
        }
        tagPopped = false
        return value
    }

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        decodeTaggedLong(getTag(descriptor, index) as Tag)

    final override fun decodeEnum(enumDescriptor: SerialDescriptor): Int =
        decodeTaggedEnum(popTag(), enumDescriptor)

    final override fun decodeSequentially() {
    }

    final override fun decodeInlineElement(descriptor: IndexedSerialDescriptor, index: Int): Decoder {
        // The subclass gets the element's own descriptor, taken from the parent at index, and not
        // the parent descriptor.
        return decodeTaggedInline(getTag(descriptor, index) as Tag, descriptor.getElementDescriptor(index))
    }

    abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    abstract fun decodeTaggedBoolean(tag: Tag): Boolean

    abstract fun decodeTaggedByte(tag: Tag): Byte

    abstract fun decodeTaggedChar(tag: Tag): Char

    abstract fun decodeTaggedDouble(tag: Tag): Double

    abstract fun decodeTaggedEnum(tag: Tag, enumDescriptor: SerialDescriptor): Int

    abstract fun decodeTaggedFloat(tag: Tag): Float

    abstract fun decodeTaggedInline(tag: Tag, inlineDescriptor: SerialDescriptor): Decoder

    abstract fun decodeTaggedInt(tag: Tag): Int

    abstract fun decodeTaggedLong(tag: Tag): Long

    abstract fun decodeTaggedShort(tag: Tag): Short

    abstract fun decodeTaggedString(tag: Tag): String

    /**
     * Each caller casts the returned String to Tag.
     */
    abstract fun getTag(descriptor: SerialDescriptor, index: Int): String

    abstract override fun decodeNotNullMark(): Boolean

}
