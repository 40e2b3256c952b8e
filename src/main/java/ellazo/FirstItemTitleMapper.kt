/*
 * Maps an order to the provider title from its first item's booking properties; it returns an
 * empty string when any link is missing or the properties are another type.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object FirstItemTitleMapper : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val order = p1 as Order?
		val title: String?
		if (order == null) {
			title = null
		} else {
			val item: OrderItem? = ListUtils.firstOrNull(order.details.items)
			val properties = item?.getBooking()?.properties as? ProviderBookingProperties
			title = properties?.getProvider()?.title
		}
		return title ?: ""
	}
}
