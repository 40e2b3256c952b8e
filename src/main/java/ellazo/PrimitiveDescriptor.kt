/*
 * SerialDescriptor for a primitive kind that has no elements. Its identity is the serial name plus
 * the kind, and it is never nullable or inline. Every element-level query throws
 * IllegalStateException through error, matching elementsCount of 0.
 */
package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    /**
     * Equality and hashCode use only serialName and kind, so two instances with the same pair
     * behave as the same key in maps and sets.
     */
    override fun equals(other: Any?): Boolean = this === other || other is PrimitiveDescriptor && serialName == other.serialName && kind == other.kind
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()
    /**
     * Shows only the serial name, so descriptors that differ only in kind print the same.
     */
    override fun toString(): String = "PrimitiveDescriptor($serialName)"

    override val isNullable: Boolean get() = false
    override val annotations: List<Annotation> get() = emptyList()
    override val isInline: Boolean get() = false
    override val elementsCount: Int get() = 0
    override fun getElementName(index: Int): String = error("Primitive descriptor does not have elements")
    override fun isElementOptional(index: Int): Boolean = error("Primitive descriptor does not have elements")
    override fun getElementDescriptor(index: Int): SerialDescriptor = error("Primitive descriptor does not have elements")
    override fun getElementAnnotations(index: Int): List<Annotation> = error("Primitive descriptor does not have elements")
    override fun getElementIndex(name: String): Int = error("Primitive descriptor does not have elements")
}
