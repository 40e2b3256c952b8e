/*
 * Registers a timeout clause for a select. A timestamp value of zero or less selects at once;
 * otherwise a timeout is scheduled on the delay taken from the callback's context and disposed
 * when the select completes.
 */
package ellazo

import kotlinx.coroutines.selects.SelectImplementation
import kotlin.Unit

object SelectRegisterFunction : (Timestamp, RequestCallback, Any?) -> Unit {
    override fun invoke(timestamp: Timestamp, callback: RequestCallback, ignored: Any?) {
        val timeMillis = timestamp.value;
        if (timeMillis <= 0L) callback.selectInRegistrationPhase(Unit) else {
            val action = SelectTimeoutRunnable(callback, timestamp);
            // This cast throws if callback is not a SelectImplementation.
            callback as SelectImplementation<*>;
            val context = callback.context;
            callback.disposeOnCompletion(getDelay(context).invokeOnTimeout(timeMillis, action, context))
        }
    }
}
