package ellazo

import kotlin.jvm.internal.Lambda

/**
 * Yields true only for a non-null list with at least one element; null yields false.
 */
object NonEmptyListPredicate : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val list = p1 as List<*>?
		return !((list == null) || (list.size <= 0))
	}
}
