package de.talnolor.utils

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import ellazo.AppServices
import ellazo.LocationSearch
import ellazo.Navigator
import ellazo.ScreenProvider

/**
 * The registry's "HAF.KEY_LOCATION_SEARCH_PROVIDER": the app's location search for a screen, bound to this
 * activity's navigation. A caller that shares the activity with another search hands its own request key
 * under [REQUEST_KEY], else the provider key is the request key.
 */
class LocationSearchProvider(
        private val viewNavigation: Navigator,
        private val lifecycleOwner: LifecycleOwner
) : ScreenProvider<LocationSearch> {

    override suspend fun getValue(context: Context, bundle: Bundle?): LocationSearch =
        AppServices.instance.createRequestBinding(viewNavigation, lifecycleOwner, bundle?.getString(REQUEST_KEY) ?: key)

    override val key: String = "HAF.KEY_LOCATION_SEARCH_PROVIDER"

    companion object {
        const val REQUEST_KEY = "LocationSearchProvider.requestKey"
    }
}
