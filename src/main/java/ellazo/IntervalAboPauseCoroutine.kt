/*
 * Starts two concurrent tasks in the caller's scope: one pauses the abo for today through the view
 * model, and the other persists the pause on the main thread. It then waits for the first of them
 * to finish and cancels the rest.
 */
package ellazo

import de.talnolor.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

class IntervalAboPauseCoroutine(
    private val screen: ConnectionOverviewFragment,
    private val isChecked: Boolean,
    private val aboKey: String?,
) {
    suspend fun execute(coroutineScope: CoroutineScope) {
        val pushIntervalDeferred = coroutineScope.async {
            // A failed pause shows its reason as a toast; success shows nothing.
            screen.getAboViewModel().pauseAboToday(isChecked).let { result ->
                if (result is PushPauseManager.PauseResult.Failure) {
                    showToast(screen.requireContext(), result.reason.get(screen.requireContext()))
                }
            }
        }
        val persistPauseDeferred = coroutineScope.async {
            withContext(Dispatchers.Main) {
                screen.persistAboPause(aboKey)
            }
        }
        select<Boolean> {
            // The select resumes with whichever deferred completes first, and the Boolean it
            // returns is discarded.
            pushIntervalDeferred.onAwait {
                true
            }
            persistPauseDeferred.onAwait {
                false
            }
        }

        // Cancels every child of the scope's Job, which covers the slower task and any other
        // children started in that scope.
        coroutineScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
    }
}
