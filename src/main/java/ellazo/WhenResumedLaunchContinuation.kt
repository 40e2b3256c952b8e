// lifecycle is internal to androidx.lifecycle
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

/**
 * Runs block through whenStateAtLeast with RESUMED on this scope's lifecycle, so it executes only
 * while the lifecycle is at least resumed; the caller suspends until block finishes.
 */
suspend fun LifecycleCoroutineScope.whenResumedLaunch(block: suspend CoroutineScope.() -> Unit) = lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, block)
