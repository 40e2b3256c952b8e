package ellazo

import android.location.Location
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.model.LatLng
import de.talnolor.googlemap.component.GoogleMapCustomLocationMarkerHelper

/**
 * Moves the custom my-location marker to each location (turned by its bearing) and its accuracy circle with it;
 * both show from the first location on.
 */
class MarkerLocationListener(private val helper: GoogleMapCustomLocationMarkerHelper) : LocationSource.OnLocationChangedListener {
    override fun onLocationChanged(location: Location) {
        val position = LatLng(location.latitude, location.longitude)
        helper.marker?.apply {
            this.position = position
            rotation = location.bearing
            isVisible = true
        }
        helper.tileOverlay?.apply {
            center = position
            radius = location.accuracy.toDouble()
            isVisible = true
        }
    }
}
