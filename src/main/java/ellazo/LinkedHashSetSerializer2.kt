/*
 * Serializes LinkedHashSet values by decoding into a LinkedHashSet builder that is returned as is,
 * so elements keep their insertion order.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class LinkedHashSetSerializer2<Element>(
    eSerializer: KSerializer<Element>
) : CollectionSerializer<Element, LinkedHashSet<Element>, LinkedHashSet<Element>>(eSerializer) {
    override val descriptor: SerialDescriptor = LinkedHashSetDescriptor(eSerializer.descriptor)

    override fun builder(): LinkedHashSet<Element> = LinkedHashSet()

    override fun LinkedHashSet<Element>.builderSize(): Int = size

    /**
     * Copies the set, so filling the builder leaves the original set untouched.
     */
    override fun LinkedHashSet<Element>.toBuilder(): LinkedHashSet<Element> = LinkedHashSet(this)

    override fun LinkedHashSet<Element>.toResult(): LinkedHashSet<Element> = this

    /**
     * The index is ignored, and the set drops a duplicate element, so the result can hold fewer
     * elements than were decoded.
     */
    override fun LinkedHashSet<Element>.insert(index: Int, element: Element) {
        add(element)
    }
}
