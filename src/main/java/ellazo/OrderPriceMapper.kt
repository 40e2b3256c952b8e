package ellazo

/** The order's total price with tax, in the booking screens' price format. */
class OrderPriceMapper(private val holder: OrderStateHolder) : Function1<Order?, String> {
    override fun invoke(order: Order?): String =
        order?.let { ScreenBase(holder.context).formatPrice(it.orderData.totalPriceWithTax, null) }.orEmpty()
}
