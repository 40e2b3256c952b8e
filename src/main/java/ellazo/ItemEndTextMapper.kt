/*
 * Maps a usage to the text of the provider message, reached through content, then data properties,
 * then provider. A null at any step, including a null usage, returns null.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object ItemEndTextMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val usage = p1 as DynamicUsageBase?
		val data: DynamicUsageData?
		if (usage == null) {
			data = null
		} else data = usage.content
		val provider: UsageClientMessage?
		if (data == null) {
			provider = null
		} else {
			val route: DynamicUsageDataProperties?
			if (data.data == null) {
				route = null
			} else route = data.data
			if (route == null) {
				provider = null
			} else provider = route.provider
		}
		if (provider == null) {
			return null
		} else return provider.text
	}
}
