package de.talnolor.utils

import androidx.lifecycle.lifecycleScope
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import kotlinx.coroutines.launch

/**
 * Receives the device's last known position for the resolver and goes on with it in the activity's
 * scope.
 */
internal class LastLocationListener(private val resolver: CurrentPositionResolver) : LocationService.LastLocationCallback {
    override fun set(location: GeoPositioning?) {
        resolver.activity.lifecycleScope.launch {
            LastPositionHandler(resolver, location).invoke(this)
        }
    }
}
