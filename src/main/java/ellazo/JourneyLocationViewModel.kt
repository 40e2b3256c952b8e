package ellazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.data.Journey
import de.talnolor.data.Location

/**
 * Viewmodel holding the selected journey together with the selected and the scrolled stop.
 */
class JourneyLocationViewModel : ViewModel() {

    /**
     * The journey, that is currently selected
     */
    val selectedJourney = MutableLiveData<Journey>()

    /**
     * The selected index for the stop-sequence of [selectedJourney]
     */
    val selectedIndex = MutableLiveData<Int>(0)

    /**
     * The location of the selected stop, if it has a departure time
     */
    val selectedLocation: LiveData<Location?> = selectedIndex.mapLiveData {
        // Only stops with a non-negative departure time give a location; other stops map to null.
        selectedJourney.value?.allStops?.getOrNull(it)?.takeIf { it.departureTime >= 0 }?.location
    }

    /**
     * The index of the stop which is currently scrolled to
     */
    val scrollIndex = MutableLiveData<Int>(0)

    /**
     * The location of the stop which is currently scrolled to
     */
    val scrollLocation: LiveData<Location?> = scrollIndex.mapLiveData {
        // Unlike selectedLocation, this does not filter by departure time.
        selectedJourney.value?.allStops?.getOrNull(it)?.location
    }

    /**
     * Selects [journey] with the boarding stop [startIndex] (its first stop without one) and its last
     * stop as the stop scrolled to; [mode] is [ExternalContent.DEFAULT_MODE].
     */
    fun setCurrentJourney(journey: Journey?, mode: Int, startIndex: Int?) {
        selectedJourney.value = journey
        selectedIndex.value = startIndex ?: 0
        scrollIndex.value = ((journey?.allStops?.size ?: 1) - 1).coerceAtLeast(0)
    }
}
