/*
 * Completion callback that applies a finished CameraUpdate to the GoogleMap at once, without
 * animation, and then runs the optional follow-up.
 */
package de.talnolor.googlemap.component

import android.os.RemoteException
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.RuntimeRemoteException
import ellazo.CameraEventSource.Callback

class CameraUpdateCallback(val googleMap: GoogleMap, val runnable: Runnable?) : Callback {
    override fun onComplete(update: CameraUpdate?) {
        if (update != null) {
            try {
                googleMap.moveCamera(update)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // Runs even when the update is null, so the follow-up is not skipped.
        runnable?.run()
    }
}
