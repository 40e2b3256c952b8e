package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.Journey

/** Opens the details of the journeys the map view model asks for (journeyDetailsRequest) on [fragment]'s navigator. */
class OpenDetailsHandler(private val fragment: BaseFragment) : Observer<Journey> {
    override fun onChanged(value: Journey) {
        fragment.navigator.navigateTo(JourneyDetailsScreen.newInstance(value, null), 7)
    }
}
