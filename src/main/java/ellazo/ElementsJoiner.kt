/*
 * Builds an address line from the order's current selection: street and city joined by ", ", with
 * null parts dropped. For example, a null city gives just the street, and a null order gives no
 * parts.
 */
package ellazo

class ElementsJoiner(val owner: OrderStateHolder) : Function1<Order?, String> {
	override fun invoke(order: Order?): String {
		return listOfNotNull(
			order?.let { OrderStateHolder.getCurrentSelection(owner, it) }?.street,
			order?.let { OrderStateHolder.getCurrentSelection(owner, it) }?.city
		).joinToString(", ")
	}
}
