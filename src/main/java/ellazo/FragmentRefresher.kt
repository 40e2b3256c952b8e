package ellazo

import androidx.lifecycle.Observer
import de.talnolor.utils.livedata.Event
import kotlin.Unit

/**
 * Once a request of the kids' dial is on its way ([DialRequestViewModel.refreshSignal]), the dial goes
 * back to rest: the avatar returns to its default position.
 */
class FragmentRefresher(private val screen: DialRequestScreen) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        if (value.consume() != null) screen.resetAvatar()
    }
}
