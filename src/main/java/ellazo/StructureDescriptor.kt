package ellazo

import kotlinx.serialization.descriptors.StructureKind

/**
 * Descriptor of kind [DescriptorKind.Enum] whose elements are object descriptors named after the elements.
 */
class StructureDescriptor(
    name: String,
    elementCount: Int
) : GeneratedDescriptor(name, null, elementCount) {

    override val kind = DescriptorKind.Enum

    /**
     * Built on first access; each element gets an object-kind descriptor named
     * "<serialName>.<elementName>".
     */
    internal val elementDescriptors: Array<out Descriptor> by lazy {
        Array(elementCount) { i ->
            buildDescriptor("$name.${elementNames[i]}", StructureKind.ObjectKind)
        }
    }

    /**
     * Equal to any Enum-kind descriptor with the same serial name and element names, not only to
     * another StructureDescriptor.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true       // Short-circuit if references are identical
        if (other == null) return false

        return other is Descriptor &&
                other.kind === DescriptorKind.Enum &&
                serialName == other.serialName &&
                DescriptorHelper.elements(this) == DescriptorHelper.elements(other)
    }

    /**
     * Combines only the serial name and the element names, the same data equals compares, so equal
     * descriptors hash alike.
     */
    override fun hashCode(): Int {
        /*
         * Uses 1 as the initial hash of the element names and .hashCode() of serialName.
         */
        var result = serialName.hashCode()
        var elementsHash = 1
        val names = ElementNameIterator(this)
        while (names.hasNext()) {
            // A null element name contributes 0 to the hash.
            val element = names.next() as String?
            elementsHash = 31 * elementsHash + (element?.hashCode() ?: 0)
        }
        result = 31 * result + elementsHash
        return result
    }

    override fun getElementDescriptor(index: Int): Descriptor = elementDescriptors[index]

    override fun toString(): String = ElementNames(this).joinToString(", ", "$serialName(", ")")
}
