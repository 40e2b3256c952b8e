package ellazo

class ItemsJoiner(val request: OrderStateHolder) : Function1<Order?, String> {
    override fun invoke(order: Order?): String {
        val currentSelection = order?.let { request.getCurrentSelection(it) }
        // A null order, no current selection or an empty list all yield an empty string.
        return currentSelection?.transportTypesForIcons?.takeIf { it.isNotEmpty() }?.joinToString(
            ", ",
            transform = TaxiLabelResolver(request)
        ) ?: ""
    }
}
