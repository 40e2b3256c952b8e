/*
 * Passes the payment service's availability answer for this payment id to the callback.
 */
package ellazo

import de.talnolor.ticketing.PaymentService

suspend fun PaymentAvailableContinuation(
    pendingCallback: Callback<Boolean>,
    paymentService: PaymentService,
    paymentId: String?
) {
    pendingCallback.accept(paymentService.testPaymentAvailable(paymentId))
}
