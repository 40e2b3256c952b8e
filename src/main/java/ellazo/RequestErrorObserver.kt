package ellazo

import androidx.lifecycle.Observer
import de.talnolor.utils.livedata.Event

/** A failed refresh of the journey details ends their refresh state. */
class RequestErrorObserver(private val fragment: JourneyDetailsFragment) : Observer<Event<Throwable?>> {
    override fun onChanged(value: Event<Throwable?>) {
        if (value.consume(SCOPE) != null) {
            fragment.refreshInProgress = false
            fragment.updateViewState()
        }
    }

    companion object {
        private const val SCOPE = "RequestErrorObserver"
    }
}
