package ellazo

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped holder of the event chosen in [EventDetailsScreen.openEventDetails], read by the
 * details screen that opens next.
 */
class EventDetailsViewModel : ViewModel() {
    var selectedEvent: Event2? = null
}
