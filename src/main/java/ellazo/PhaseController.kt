/*
 * Runs an execution phase and then a pause phase in an endless loop on one coroutine. It keeps the
 * loop's job and the current pause's job so that cancel can stop both.
 */
package ellazo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.Unit

class PhaseController {
    var runJob: Job? = null
    var pauseJob: Job? = null

    /**
     * Null jobs are allowed, so this may run before start or twice in a row; clearing both fields
     * lets a later start begin afresh.
     */
    fun cancel() {
        runJob?.cancel(null)
        pauseJob?.cancel(null)
        runJob = null
        pauseJob = null
    }

    /** Cancels any running phases and starts alternating between the execution and the pause phase. */
    fun start(
        executionPhase: suspend () -> Unit,
        pausePhase: suspend () -> Unit,
        scope: CoroutineScope = GlobalScope,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) {
        cancel()
        runJob = scope.launch(dispatcher) {
            // The loop ends only when runJob is cancelled or a phase throws.
            while (true) {
                executionPhase()
                // The pause runs as a child job and is stored before the join, so cancel can end
                // it while the loop waits.
                val pause = launch { pausePhase() }
                pauseJob = pause
                pause.join()
            }
        }
    }
}
