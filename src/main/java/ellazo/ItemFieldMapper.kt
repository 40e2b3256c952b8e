package ellazo

import kotlin.jvm.internal.Lambda

/**
 * Yields the usage details of the usage data, or null when usage or data is absent.
 */
object ItemFieldMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val usage = p1 as DynamicUsageBase?
		val data: UsageData?
		if (usage == null) {
			data = null
		} else data = usage.getData()
		if (data == null) {
			return null
		} else return data.usageDetails
	}
}
