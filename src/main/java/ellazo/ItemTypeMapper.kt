/*
 * Maps a usage to its type's name, or null when the usage or its type is null.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object ItemTypeMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val usage = p1 as DynamicUsageBase?
		val type: UsageType?
		if (usage == null) {
			type = null
		} else type = usage.getType()
		if (type == null) {
			return null
		} else return type.name
	}
}
