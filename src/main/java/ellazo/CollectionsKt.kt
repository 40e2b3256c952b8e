// ArrayAsCollection and ListBuilder are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import java.util.ArrayList
import java.util.Collections
import kotlin.collections.builders.ListBuilder
import kotlin.ranges.IntRange

/**
 * For an empty collection the range is 0..-1, which is empty, so a loop over it runs zero times.
 */
public val Collection<*>.indices: IntRange
    get() = IntRange(0, size - 1)

public fun <T> arrayListOf(vararg elements: T): ArrayList<T> = if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, true))

public fun <T> singletonList2(element: T): List<T> = Collections.singletonList(element)

public val <T> List<T>.lastIndex: Int
    get() = size - 1

/**
 * A non-empty vararg comes back as a fixed-size list view of the array, not a copy; an empty one
 * gives emptyList().
 */
public fun <T> listOf(vararg elements: T): List<T> = if (elements.size > 0) elements.asList() else emptyList()

public fun arrayListOfAny(vararg elements: Any?): ArrayList<Any?> = if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, true))

/**
 * Sizes 0 and 1 are swapped for the shared empty list and an immutable singleton; longer lists are
 * returned as they are, as this same object.
 */
public fun <T> List<T>.toListOrEmpty(): List<T> =
    when (size) {
        0 -> emptyList()
        1 -> singletonList2(get(0))
        else -> this
    }

@PublishedApi
internal fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

@PublishedApi
internal fun throwCountOverflow(): Nothing {
    throw ArithmeticException("Count overflow has happened.")
}

/**
 * build()'s return value is dropped, and the same builder instance is returned.
 */
public fun <T> ListBuilder<T>.freeze(): ListBuilder<T> {
    build()
    return this
}
