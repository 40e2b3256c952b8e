/*
 * Coroutine body that restarts updates: it cancels any given job, then runs the view model's
 * update block in a new coroutine scope.
 */
package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlin.Unit

class StartUpdatesCoroutine(
	@JvmField val job: Job?,
	@JvmField val viewModel: BookingDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(p1: CoroutineScope) {
		// Stop the previous updates before starting new ones
		if (job != null) {
			job.cancel(null)
			// Waiting for completion keeps old and new updates from overlapping.
			job.join()
		}
		coroutineScope(UpdatesScopeBlock(viewModel))
	}
}
