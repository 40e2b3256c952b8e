/*
 * Launches coroutines in this scope whose block runs through whenResumed, so it only runs while
 * lifecycle is at least resumed. asyncInScope returns the Job so the caller can cancel it.
 */
package ellazo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.Unit

abstract class ScopedLauncher : CoroutineScope {

    abstract val lifecycle: Lifecycle

    fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        launch {
            lifecycle.whenResumed(block)
        }
    }

    /**
     * Returns the launched job.
     */
    fun asyncInScope(block: suspend CoroutineScope.() -> Unit) : Job =
        launch {
            lifecycle.whenResumed(block)
        }

}
