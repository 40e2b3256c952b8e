/*
 * When invoked, whatever the Throwable (null included), it writes the callback's current value
 * into the holder through RequestHolder.valueUpdater, then completes the holder with that same
 * value.
 */
package ellazo

import kotlin.Unit

class RequestCancelHandler(
    private val holder: RequestHolder,
    private val callback: RequestHolder.RequestCallback,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        RequestHolder.valueUpdater.set(holder, callback.value)
        holder.complete(callback.value)
    }
}
