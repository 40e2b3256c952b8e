/*
 * Suspends until the plan data import lock is taken, throwing a timeout cancellation exception
 * once the timeout in milliseconds runs out.
 */
package ellazo

import kotlinx.coroutines.withTimeout

internal class DataUpdateLockJob(private val timeout: Long) {

    suspend operator fun invoke(): Boolean {
        return withTimeout(timeout){
            UpdateLockWaitJob().invoke()
        }
    }
}
