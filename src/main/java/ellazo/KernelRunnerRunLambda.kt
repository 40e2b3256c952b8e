/*
 * Runs a suspending block through KernelRunner's controlled runner inside a new coroutine scope
 * and returns its result cast to T.
 */
package ellazo

import kotlinx.coroutines.coroutineScope

@Suppress("UNCHECKED_CAST")
internal suspend fun <T : Any> kernelRunnerRun(block: suspend () -> T): T {
    return coroutineScope {
        KernelRunner.controlledRunner.waitForPreviousThenRun { block() } as T
    }
}
