/*
 * Routes the location search UI through navigation and fragment results keyed by requestKey. A
 * chosen location opens the verify screen, and showDialog opens a via input screen.
 * registerCallback listens for results under the same key, tied to lifecycleOwner's lifecycle.
 */
package ellazo

import androidx.lifecycle.LifecycleOwner

import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location

class LocationResultNavigator(
    private val talnolorViewNavigation: Navigator,
    private val lifecycleOwner: LifecycleOwner,
    private val requestKey: String
) : LocationSearch {
    override fun onLocationSelected(location: Location) {
        LocationVerifyFragment.showLocationVerify(
            talnolorViewNavigation,
            location,
            LocationResultTarget(requestKey, -1),
            locatingType = 0,
            showFavoriteButtons = false
        )
    }

    override fun showDialog(config: ScreenOptions, title: String?, requestCode: Int) {
        talnolorViewNavigation.navigateTo(
            ViaInputFragment().apply {
                FragmentArgs.putLocationSearchArgs(this, config, requestKey, requestCode)
                // A null title keeps the fragment's own title.
                if (title != null) this.title = title
            },
            null,
            7,
        )
    }

    override fun registerCallback(callback: LocationSearch.Callback) {
        FragmentResultManager.setFragmentResultListener(requestKey, lifecycleOwner, LocationSearchCallbackListener(callback))
    }
}
