package ellazo

import kotlin.jvm.internal.Lambda

/**
 * The usage's graphics, or null when usage or graphics are absent.
 */
object ItemDetailMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val usage = p1 as DynamicUsageBase?
		val detail: Graphics?
		if (usage == null) {
			detail = null
		} else detail = usage.graphics
		if (detail == null) {
			return null
		} else return detail
	}
}
