/*
 * Maps a usage to the origin held in its content's data properties; a missing usage, content or
 * properties gives null.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object ItemMiddleMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val usage = p1 as DynamicUsageBase?
		val data: DynamicUsageData?
		if (usage == null) {
			data = null
		} else data = usage.content
		val route: DynamicUsageDataProperties?
		if (data == null) {
			route = null
		} else route = data.data
		if (route == null) {
			return null
		} else return route.origin
	}
}
