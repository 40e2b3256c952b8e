/*
 * Maps an order to the primary value of its first item's detail. It checks order, details, items,
 * first item and detail in turn, and a null at any step returns null.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object ItemPrimaryMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val order = p1 as Order?
		val detail: ItemDetail?
		if (order == null) {
			detail = null
		} else {
			val details: OrderDetails? = order.details
			if (details == null) {
				detail = null
			} else {
				val items: List<OrderItem>? = details.items
				if (items == null) {
					detail = null
				} else {
					// Only the first element is used; later items never affect the result.
					val item: OrderItem? = ListUtils.firstOrNull(items)
					if (item == null) {
						detail = null
					} else detail = item.getDetail()
				}
			}
		}
		if (detail == null) {
			return null
		} else return detail.primary
	}
}
