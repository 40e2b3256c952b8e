/*
 * Returns the usage's tutorial URL, or null for a null usage.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object ItemExtractor : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val usage = p1 as DynamicUsageBase?
		return usage?.maasTutorialUrl
	}
}
