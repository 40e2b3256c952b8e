/*
 * Callback that releases waiter from holder, ignoring the given cause.
 */
package ellazo

import kotlin.Unit

class ReleaseOnCancel(val holder: RequestHolder, val waiter: Any?) :
    (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        holder.release(waiter)
    }

}
