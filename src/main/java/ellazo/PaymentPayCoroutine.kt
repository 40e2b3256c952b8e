/*
 * Pays through the service with the stored activity, request code and payment data, then hands the
 * returned Result to the callback.
 */
package ellazo

import android.app.Activity
import de.talnolor.ticketing.PaymentService

class PaymentPayCoroutine(private val resultSink: Callback<Result<String>>, private val service: PaymentService,
    private val activity: Activity, private val requestCode: String, private val paymentData: String) {
    public suspend operator fun invoke() {
        resultSink.accept(service.pay(activity, requestCode, paymentData))
    }
}
