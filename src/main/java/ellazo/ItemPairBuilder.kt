package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.Pair

/**
 * Always returns a pair; the provider side is null when there is no order, item or detail.
 */
object ItemPairBuilder : Lambda<Any?>(2),
	Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val order = p1 as Order?
		val state = p2 as UsageState?
		val detail: ItemDetail?
		if (order != null) {
			val item: OrderItem? = ListUtils.firstOrNull(order.details.items)
			if (item == null) {
				detail = null
			} else detail = item.getDetail()
		} else detail = null
		return Pair<Any?, Any?>(
			detail?.provider,
			state
		)
	}
}
