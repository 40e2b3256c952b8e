/*
 * Forwards every Throwable it is invoked with to the handler's handleError.
 */
package ellazo

import kotlin.Unit

class ErrorCallbackAdapter(handler: DefaultErrorHandler) : Function1<Throwable, Unit> {
    val callback: ErrorHandler = handler

    override fun invoke(error: Throwable) {
        callback.handleError(error)
    }
}
