package ellazo

import kotlin.Unit

/**
 * Invoked with a cause that is ignored; only the held value matters.
 */
class ErrorReporter(value: Any?, continuation: ElementChannel<Any?>, scope: ClauseSelector<*>) : (Throwable) -> Unit {

    val value = value
    val continuation = continuation
    val scope = scope

    override fun invoke(t: Throwable) {
        // Hands a received but undelivered element to the channel's handler
        if (value !== NO_RECEIVE_RESULT) {
            callUndeliveredElement(this.continuation.onUndeliveredElement, this.value, this.scope.context)
        }
    }
}
