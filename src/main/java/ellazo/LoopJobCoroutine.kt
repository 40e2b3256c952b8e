package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.Unit

/**
 * Runs [previousBlock], then [nextBlock] in a new job, again and again while [coroutineScope] is active.
 */
suspend fun runLoop(coroutineScope: CoroutineScope, phaseController: PhaseController, previousBlock: suspend () -> Unit, nextBlock: suspend () -> Unit) {
    if (!coroutineScope.isActive) {
        return
    }
    previousBlock()
    do {
        // Each round runs nextBlock in its own child job, kept in phaseController so it can be
        // reached while running.
        val coroutineContext = coroutineScope.launch { nextBlock() }
        phaseController.job = coroutineContext
        coroutineContext.join()
        // Checked after each join, so a cancelled scope stops the loop before previousBlock runs
        // again.
        if (!coroutineScope.isActive) {
            return
        }
        previousBlock()
    } while (true)
}
