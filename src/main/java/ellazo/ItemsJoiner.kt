/*
 * Joins the features of the order's current selection into a comma-separated label string, or
 * returns an empty string when the order, selection or features are null or empty.
 */
package ellazo

class ItemsJoiner(val request: OrderStateHolder) : Function1<Order?, String> {
    override fun invoke(order: Order?): String {
        val currentSelection = order?.let { OrderStateHolder.getCurrentSelection(request, it) }
        return currentSelection?.features?.takeIf { it.isNotEmpty() }?.joinToString(
            ", ",
            transform = TaxiLabelResolver(TaxiBookingFormatter(request.context))
        ) ?: ""
    }
}
