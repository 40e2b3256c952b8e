package de.talnolor.googlemap.component

import com.google.android.gms.maps.GoogleMap

/** The Google map's camera came to rest: the component reports the new camera position. */
class OnCameraChangeListener(private val component: GoogleMapComponent) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        component.notifyCameraChange()
    }
}
