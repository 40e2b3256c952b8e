/*
 * Reports whether a usage's display-state text has non-whitespace characters. It returns null
 * rather than false when the text or any parent is absent.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object ItemNotBlankMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val usage = p1 as DynamicUsageBase?
		val text: String?
		if (usage == null) {
			text = null
		} else text = usage.content?.data?.displayState?.text
		if (text == null) {
			return null
		} else return text.isNotBlank()
	}
}
