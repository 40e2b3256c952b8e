/*
 * Wraps a descriptor that is built on first use, so a descriptor can refer to itself or to one not
 * yet created; all element queries go to that delegate.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class LazyDescriptor(ff: () -> SerialDescriptor) : SerialDescriptor {

    /**
     * The factory is passed to lazySynchronized and only invoked when a member first reads
     * delegate.
     */
    private val lazy = LazyFactory.lazySynchronized(ff)

    override val serialName: String get() = delegate.serialName

    val delegate: SerialDescriptor get() = lazy.value

    /**
     * Nullability, inlineness and class annotations are fixed here and never read from the
     * delegate.
     */
    override val isNullable: Boolean get() = false

    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)

    override val kind: SerialKind get() = delegate.kind

    override val elementsCount: Int get() = delegate.elementsCount

    override fun getElementName(index: Int): String = delegate.getElementName(index)

    override val annotations: List<Annotation> get() = emptyList()

    override fun getElementAnnotations(index: Int): List<Annotation> =
        delegate.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        delegate.getElementDescriptor(index)

    override val isInline: Boolean get() = false

    override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)

}
