/*
 * Two-argument predicate that returns true only when both arguments are non-null, non-empty
 * strings.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object BothBlankCheck : Lambda<Any?>(2),
	Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val first = p1 as String?
		val second = p2 as String?
		return (
			!((first == null) || (first.length == 0))
				&& (!((second == null) || (second.length == 0)))
			)
	}
}
