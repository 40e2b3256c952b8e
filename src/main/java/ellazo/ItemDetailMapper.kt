package ellazo

import kotlin.jvm.internal.Lambda

/**
 * Value of the usage detail, or null when usage or detail is absent.
 */
object ItemDetailMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val usage = p1 as DynamicUsageBase?
		val detail: UsageDetail?
		if (usage == null) {
			detail = null
		} else detail = usage.getDetail()
		if (detail == null) {
			return null
		} else return detail.value
	}
}
