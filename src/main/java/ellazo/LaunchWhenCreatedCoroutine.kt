/*
 * Runs the block while the launcher's lifecycle is at least CREATED, suspending the caller until
 * the block finishes.
 */
package ellazo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

suspend fun ScopedLauncher.launchWhenCreatedCoroutine(
  block: suspend CoroutineScope.() -> Unit,
) {
  lifecycle.whenStateAtLeast(Lifecycle.State.CREATED, block)
}
