package ellazo

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking

/** Waits on the calling thread for work that runs elsewhere. */
object BlockingCalls {
    @JvmStatic
    fun <T> run(work: Deferred<T>): T = runBlocking { work.await() }
}
