package ellazo

import kotlin.Unit

/**
 * Cancellation handler that hands [element] with [context] to the [onUndeliveredElement] callback.
 */
internal class CancelHandler2<T>(private val onUndeliveredElement: (T) -> Unit, private val element: T, private val context: yb0) : (Throwable) -> Unit {
    /**
     * Called with the cancellation cause, which is ignored; the element is handed on with the
     * context.
     */
    override fun invoke(cause: Throwable) {
        an4.a(onUndeliveredElement, element, context)
    }
}
