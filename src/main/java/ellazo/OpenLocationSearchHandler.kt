/*
 * Each event first registers a result listener under REQUEST_KEY on the fragment, then opens
 * ViaInputFragment as the search. The search's arguments carry the same key, which ties its answer
 * to that listener.
 */
package ellazo

import android.os.Bundle
import androidx.lifecycle.Observer
import kotlin.Unit
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.getLocation

/**
 * Opens the location search for the map (openLocationSearchEvent); the location chosen there is
 * shown on [fragment]'s map with its flyout (MapLocationClickHandler).
 */
class OpenLocationSearchHandler(private val fragment: BaseFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        FragmentResultManager.setFragmentResultListener(REQUEST_KEY, fragment) { _, result ->
            val location = result.getLocation("LocationSearch.ResultLocation")
            // A cancelled search, or an answer without a location, leaves the map unchanged.
            if (!result.getBoolean("LocationSearch.Canceled") && location != null) {
                MapLocationClickHandler(MapViewModel.forScreen(fragment.requireActivity(), fragment)).invoke(location)
            }
        }
        val search = ViaInputFragment().apply {
            arguments = Bundle().apply {
                // The target carries REQUEST_KEY, the key that the listener above was registered
                // with.
                putSerializable("LocationSearch.LocationResult", LocationResultTarget(REQUEST_KEY, null))
            }
        }
        fragment.navigator.navigateTo(search, 7)
    }

    companion object {
        const val REQUEST_KEY = "MapScreen.locationSearch"
    }
}
