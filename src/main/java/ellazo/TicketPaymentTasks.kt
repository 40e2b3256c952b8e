package ellazo

/**
 * Tells the ticket shop page whether the payment service can pay here (its testPaymentAvailable
 * call): the page's setPaymentAvailable gets the service key and true or false.
 */
class TestPaymentResultTask(
    private val ticketInterface: TicketJavaScriptInterface,
    private val paymentServiceKey: String,
    private val available: Boolean
) : Runnable {
    override fun run() {
        ticketInterface.callbackListener.accept("javascript:setPaymentAvailable(" +
                TicketUtils.toJson(paymentServiceKey) + "," + available + ")")
    }
}

/**
 * Hands the outcome of a payment (its pay call) to the ticket shop page: setPayResult gets the
 * order's serial number, whether it succeeded, and the purchased ticket's reference or the error's
 * message.
 */
class PayResultTask(
    private val result: Result<String>,
    private val ticketInterface: TicketJavaScriptInterface,
    private val orderSerialNumber: String
) : Runnable {
    override fun run() {
        val value = result.getOrElse { it.message }
        ticketInterface.callbackListener.accept("javascript:setPayResult(" + TicketUtils.toJson(orderSerialNumber) +
                "," + result.isSuccess + "," + TicketUtils.toJson(value) + ")")
    }
}
