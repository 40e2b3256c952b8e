/*
 * Predicate over a captured value: true only when the list is non-null, contains the value, and
 * the flag isn't true.
 */
package ellazo

import kotlin.jvm.internal.Lambda

class ListContainsCheck(@JvmField val `$value`: String?) : Lambda<Any?>(2),
	Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val list = p1 as List<*>?
		val flag = p2 as Boolean?
		return !(((list == null) || (!list.contains(`$value`))) || (flag == true))
	}
}
