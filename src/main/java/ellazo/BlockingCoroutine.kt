/*
 * Completes a coroutine for a thread that waits on it, and wakes that thread with an unpark once
 * the coroutine finishes.
 */
package ellazo

import kotlinx.coroutines.EventLoop
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
class BlockingCoroutine<T>(parentContext: CoroutineContext, private val waiterThread: Thread, private val eventLoop: EventLoop?) : AbstractCoroutine<T>(
    parentContext, true
) {

    override fun afterCompletion(state: Any?) {
        val thread = Thread.currentThread()
        val waiter = waiterThread
        // Only a different thread needs waking; if the waiter completes the coroutine itself, it
        // is running and not parked.
        if (thread != waiter) {
            LockSupport.unpark(waiter)
        }
    }
}
