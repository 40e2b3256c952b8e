package ellazo

/** The taxi order's dispatching centre (its request's centre name), empty without one. */
class OrderTitleMapper(private val holder: OrderStateHolder) : Function1<Order?, String> {
    override fun invoke(order: Order?): String = order?.let { OrderStateHolder.getCurrentSelection(holder, it) }?.centerName.orEmpty()
}
