/*
 * Turns the outcome of an event search into the empty-list text of an event list: no error clears
 * the text, an empty response says that no event was found, and any other error is formatted into
 * a readable message.
 */
package ellazo

import de.talnolor.android.events.R
import de.talnolor.events.EventOverviewScreen
import de.talnolor.utils.ErrorMessageFormatter
import kotlin.Unit

internal class EventFilterResultHandler(
    private val binding: EventListAdapter,
    private val eventFragment: EventOverviewScreen,
) : Function1<ConnectionError?, Unit> {

    override fun invoke(error: ConnectionError?) {
        val messageText = if (error != null) {
            val fragment = eventFragment
            when (error.errorCode) {
                ConnectionError.ErrorCode.RESPONSE_EMPTY -> {
                    val filterBar = fragment.filterBar
                    // A null filter bar counts as no group selected, so the plain message is
                    // shown; a selected group gets the restrictions message instead.
                    if (filterBar?.selectedGroupId != null) {
                        fragment.requireContext().getString(R.string.haf_no_event_found_due_to_restrictions)
                    } else {
                        fragment.requireContext().getString(R.string.haf_no_event_found)
                    }
                }

                else -> ErrorMessageFormatter.formatErrorForOutput(
                    fragment.getContext(),
                    error
                )
            }
        } else {
            null
        }
        val textView = binding.emptyText
        textView.setText(messageText)
    }
}
