/*
 * Wraps a SerialDescriptor together with a KClass. Its serial name joins the two, while all
 * element, kind, nullability, inline and annotation queries pass straight to the wrapped
 * descriptor. Two wrappers are equal only when both the wrapped descriptor and the class match.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlin.reflect.KClass

class ContextDescriptor(
    private val original: SerialDescriptor,
    internal val kClass: KClass<*>
) : SerialDescriptor {
    /**
     * Built once at construction. For an original name "Foo" and a class whose simpleName is Bar,
     * the name is "Foo<Bar>". A class without a simple name shows as "null".
     */
    private val contextName = "${original.serialName}<${kClass.simpleName}>"
    override val serialName: String
        get() = contextName
    override val isNullable: Boolean
        get() = original.isNullable

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override val kind: SerialKind
        get() = original.kind
    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return original.getElementAnnotations(index)
    }

    override val annotations: List<Annotation>
        get() = original.annotations

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return original.getElementDescriptor(index)
    }

    override val isInline: Boolean
        get() = original.isInline

    override fun isElementOptional(index: Int): Boolean {
        return original.isElementOptional(index)
    }

    override fun equals(other: Any?): Boolean {
        // A bare SerialDescriptor is never equal to a wrapper, not even the one it wraps.
        if (other !is ContextDescriptor) return false
        return original == other.original && other.kClass == kClass
    }

    override fun hashCode(): Int {
        // The hash is built from the class and the joined name, both fixed at construction, so it
        // stays stable for the wrapper's lifetime.
        var result = kClass.hashCode()
        result = 31*result + contextName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $original)"
    }


}
