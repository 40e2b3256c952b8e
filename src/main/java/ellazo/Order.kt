package ellazo

/**
 * The order of a booking as the sales platform answers it, with the id under which its usage and
 * operations are asked for.
 */
class Order(val orderData: OrderResponseDto) {

    fun id(): String? = orderData.id?.toString()
}
