/*
 * Requests events for one date by wrapping the call in a suspend action and passing it to the view
 * model's loadRunner through cancelPreviousThenRun.
 */
package ellazo

import de.talnolor.data.Timestamp
import kotlin.Unit

class EventDateUpdater(private val viewModel: EventViewModel, private val date: Timestamp) {

    suspend fun update() = viewModel.loadRunner.cancelPreviousThenRun(
        EventDateUpdateAction(
            viewModel, date
        )
    )

    /**
     * Implements the no-argument suspend function type, so the runner can invoke it like a lambda.
     */
    private class EventDateUpdateAction(private val viewModel: EventViewModel, private val date: Timestamp) : suspend () -> Unit {
        override suspend fun invoke() {
            viewModel.requestEvents(date)
        }
    }
}
