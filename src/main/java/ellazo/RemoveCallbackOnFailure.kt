/*
 * Whatever cause it receives, including null, it removes the stored callback from the dispatcher's
 * Android handler.
 */
package ellazo

import kotlinx.coroutines.android.HandlerDispatcher
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class RemoveCallbackOnFailure(val target: HandlerDispatcher, callback: HandlerRunnable) :
    Lambda<Unit>(1), (Throwable?) -> Unit {
    val callback: Runnable = callback

    override operator fun invoke(cause: Throwable?) {
        target.handler.removeCallbacks(callback)
    }
}
