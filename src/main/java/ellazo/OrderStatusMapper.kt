package ellazo

/** Message that the taxi order's request carries for the driver, empty without one. */
class OrderStatusMapper(private val holder: OrderStateHolder) : Function1<Order?, String> {
    override fun invoke(order: Order?): String = order?.let { OrderStateHolder.getCurrentSelection(holder, it) }?.message.orEmpty()
}
