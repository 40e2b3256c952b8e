/*
 * Blocks the calling thread until the deferred work yields its result.
 */
package ellazo

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking

object BlockingCalls {
    @JvmStatic
    fun <T> run(work: Deferred<T>): T = runBlocking { work.await() }
}
