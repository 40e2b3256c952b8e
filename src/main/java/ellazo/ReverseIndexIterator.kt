package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * [Iterator] implementation that decreases index from [list] size to zero.
 */
class ReverseIndexIterator(val list: SerialDescriptor) : Iterator<Any?> {
    var index = list.elementsCount

    /**
     * Names come out in forward order. With 3 elements, index 3, 2, 1 yields names 0, 1, 2.
     */
    override fun next(): Any? = list.getElementName(list.elementsCount - index--)
    override fun hasNext(): Boolean = index > 0
}
