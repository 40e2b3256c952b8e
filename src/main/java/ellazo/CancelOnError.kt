/*
 * Cancels the given Call whenever it is invoked with an error.
 */
package ellazo

import kotlin.Unit

internal class CancelOnError(private val job: Call) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        job.cancel()
    }

}
