package ellazo

import com.google.android.gms.maps.GoogleMap
import de.talnolor.googlemap.component.GoogleMapComponent

/** Kind 0: the Google map is ready: the component takes it, sets it up and tells its callback. */
class MapReadyRunnable(private val kind: Int, private val component: GoogleMapComponent, private val map: GoogleMap) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                component.setGoogleMap(map)
                component.setUpMap()
                component.callback?.onMapReady()
            }
        }
    }
}
