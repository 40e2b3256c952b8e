/*
 * Replaces the map's built-in my-location layer with a custom marker bitmap and an accent-coloured
 * circle. start() creates both objects hidden and gives the inherited location listener a
 * MarkerLocationListener that wraps this helper. stop() undoes these steps and clears both fields,
 * so a later start() builds everything again. The marker field doubles as the started flag.
 */
package de.talnolor.googlemap.component

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.positioning.BearingProvider
import de.talnolor.utils.hasPermission
import ellazo.MarkerLocationListener
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

class GoogleMapCustomLocationMarkerHelper(val icon: Bitmap, val accentColor: Int) :
    GoogleMapMyLocationMarkerRotationHelper() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Non-null only between start() and stop().
     */
    var marker: Marker? = null
    var tileOverlay: Circle? = null

    /**
     * Bearing mode changes are ignored; start() switches the listener to compass mode instead.
     */
    override fun setBearingMode(mode: BearingUpdateMode) = Unit

    @SuppressLint("MissingPermission")
    override fun start() {
        // A second start() without a stop() in between does nothing.
        if (marker != null) {
            return
        }

        map.setMyLocationEnabled(false)

        val markerOptions = MarkerOptions()
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon))
        markerOptions.anchor(0.5f, 0.5f)
        markerOptions.flat(true)
        markerOptions.zIndex(10000f)
        // Both shapes start hidden at 0,0 because no position is known yet.
        markerOptions.position(LatLng(0.0, 0.0))
        markerOptions.visible(false)
        marker = map.addMarker(markerOptions)

        val circleOptions = CircleOptions()
        // An alpha of 50 out of 255 gives a faint fill under the full-colour outline.
        circleOptions.fillColor(ColorUtils.setAlphaComponent(accentColor, 50))
        circleOptions.strokeWidth(2.5f)
        circleOptions.strokeColor(accentColor)
        // The circle's z-index is one above the marker's, so the circle is drawn over the marker.
        circleOptions.zIndex(10001f)
        circleOptions.center(LatLng(0.0, 0.0))
        circleOptions.visible(false)
        tileOverlay = try {
            map.addCircle(circleOptions)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        locationListener?.apply {
            compassMode = true
            activate(MarkerLocationListener(this@GoogleMapCustomLocationMarkerHelper))
        }
    }

    @SuppressLint("MissingPermission")
    override fun stop() {
        context?.let {
            // The built-in layer is only re-enabled with fine location permission, because
            // GoogleMap.setMyLocationEnabled throws a SecurityException without it.
            if (it.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
                map.setMyLocationEnabled(true)
            }
        }

        // Stops bearing updates, cancels the location request and drops the references to the
        // service, request and callback.
        locationListener?.apply {
            BearingProvider.getInstance(this.appContext).deregisterListener(this)
            locationService?.cancelRequest(locationRequest)
            locationService = null
            locationRequest = null
            locationCallback = null
        }

        marker?.remove()
        marker = null
        tileOverlay?.let {
            try {
                it.remove()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        tileOverlay = null
    }
}
