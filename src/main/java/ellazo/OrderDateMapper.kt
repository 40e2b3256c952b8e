package ellazo

/** The taxi order's pick-up time as its request gives it, empty without one. */
class OrderDateMapper(private val holder: OrderStateHolder) : Function1<Order?, String> {
    override fun invoke(order: Order?): String = order?.let { OrderStateHolder.getCurrentSelection(holder, it) }?.startTime.orEmpty()
}
