/*
 * Maps a usage to its content's usage details, returning null when the usage or its content is
 * null.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object ItemFieldMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val usage = p1 as DynamicUsageBase?
		val data: DynamicUsageData?
		if (usage == null) {
			data = null
		} else data = usage.content
		if (data == null) {
			return null
		} else return data.usageDetails
	}
}
