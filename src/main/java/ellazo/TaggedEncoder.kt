/*
 * Base for kotlinx.serialization encoders that store each value under a tag instead of by
 * position. Element calls build the tag straight from descriptor and index through tagFor.
 * Serializable elements are the exception: they push the tag onto tagStack so the nested value's
 * plain encode call can pop it. Plain encode calls pop the newest tag and forward to an abstract
 * put method, so subclasses decide only how a tag and value are stored.
 */
package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
abstract class TaggedEncoder<Tag> : Encoder, CompositeEncoder {

    /**
     * Tags waiting for a nested value; each plain encode pops one, so every push must be matched
     * by exactly one pop.
     */
    val tagStack: ArrayList<Tag> = ArrayList<Tag>()

    /**
     * An empty stack means a plain value arrived with no element context, which is reported as a
     * SerializationException.
     */
    fun popTag(): Tag {
        return if (!this.tagStack.isEmpty()) {
            tagStack.removeAt(tagStack.lastIndex)
        } else {
            throw SerializationException("No tag in stack for requested element")
        }
    }

    abstract fun tagFor(descriptor: SerialDescriptor, index: Int): String

    /**
     * Drops a leftover tag if one remains, then hands off to endStructureTag; unlike popTag, an
     * empty stack is accepted here.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
        if (!this.tagStack.isEmpty()) {
            this.popTag()
        }

        this.endStructureTag(descriptor)
    }

    abstract fun endStructureTag(descriptor: SerialDescriptor)

    /**
     * Pushes the tag instead of writing, so the value's serializer consumes it through a plain
     * encode or encodeInline.
     */
    override fun <T : Any> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T?) {
        this.tagStack.add(this.tagFor(descriptor, index) as Tag)
        this.encodeNullableSerializableValue(serializer, value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        this.putString(this.tagFor(descriptor, index) as Tag, value)
    }

    /**
     * Enums come as a plain value, so they use the tag pushed by the enclosing serializable
     * element.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        this.putEnumElement(this.popTag(), enumDescriptor, index)
    }

    abstract fun putEnumElement(tag: Tag, enumDescriptor: SerialDescriptor, index: Int)

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        this.putByte(value, this.tagFor(descriptor, index) as Tag)
    }

    /**
     * Inline value classes take the pending tag from the stack; the returned encoder writes the
     * wrapped value under it.
     */
    override fun encodeInline(descriptor: SerialDescriptor) =
            this.beginNestedElement(this.popTag(), descriptor)

    abstract fun beginNestedElement(tag: Tag, descriptor: SerialDescriptor): Encoder

    override fun encodeString(value: String) {
        this.putString(this.popTag(), value)
    }

    abstract fun putString(tag: Tag, value: String)

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        this.putBoolean(this.tagFor(descriptor, index) as Tag, value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        this.putChar(this.tagFor(descriptor, index) as Tag, value)
    }

    abstract fun putChar(tag: Tag, value: Char)

    /**
     * Passes the element's own descriptor, not the container's, so the nested encoder sees the
     * inline type.
     */
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int) = this.beginNestedElement(this.tagFor(descriptor, index) as Tag, descriptor.getElementDescriptor(index))

    override fun encodeDouble(value: Double) {
        this.putDouble(this.popTag(), value)
    }

    abstract fun putDouble(tag: Tag, value: Double)

    override fun encodeShort(value: Short) {
        this.putShort(this.popTag(), value)
    }

    abstract fun putShort(tag: Tag, value: Short)

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        this.putFloat(this.tagFor(descriptor, index) as Tag, value)
    }

    override fun encodeByte(value: Byte) {
        this.putByte(value, this.popTag())
    }

    /**
     * The byte, int and long putters take the value before the tag, unlike the others.
     */
    abstract fun putByte(value: Byte, tag: Tag)

    override fun encodeBoolean(value: Boolean) {
        this.putBoolean(this.popTag(), value)
    }

    abstract fun putBoolean(tag: Tag, value: Boolean)

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        this.putShort(this.tagFor(descriptor, index) as Tag, value)
    }

    override fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T) {
        this.tagStack.add(this.tagFor(descriptor, index) as Tag)
        this.encodeSerializableValue(serializer, value)
    }

    override fun encodeFloat(value: Float) {
        this.putFloat(this.popTag(), value)
    }

    abstract fun putFloat(tag: Tag, value: Float)

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        this.putLong(value, this.tagFor(descriptor, index) as Tag)
    }

    /**
     * Subclasses decide how a serializable value is written once its tag has been pushed.
     */
    abstract override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    override fun encodeChar(value: Char) {
        this.putChar(this.popTag(), value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        this.putInt(value, this.tagFor(descriptor, index) as Tag)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        this.putDouble(this.tagFor(descriptor, index) as Tag, value)
    }

    override fun encodeInt(value: Int) {
        this.putInt(value, this.popTag())
    }

    abstract fun putInt(value: Int, tag: Tag)

    override fun encodeLong(value: Long) {
        this.putLong(value, this.popTag())
    }

    abstract fun putLong(value: Long, tag: Tag)
}
