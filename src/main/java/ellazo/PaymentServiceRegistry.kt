package ellazo

import de.talnolor.ticketing.PaymentService

/**
 * The payment services the ticket shop page can pay with (TicketJavaScriptInterface's pay and
 * testPaymentAvailable pick one by its key).
 */
object PaymentServiceRegistry {
    val paymentServices = ArrayList<PaymentService>()
}
