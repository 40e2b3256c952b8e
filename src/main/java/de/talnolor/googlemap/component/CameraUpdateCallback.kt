package de.talnolor.googlemap.component

import android.os.RemoteException
import ellazo.Callback
import ellazo.CameraMove
import ellazo.MapHandle
import ellazo.RemoteCallException

class CameraUpdateCallback(val googleMap: MapHandle, val runnable: Runnable?) : Callback {
    override fun onComplete(update: CameraMove?) {
        // A null update skips the camera change, but the runnable still runs afterwards.
        if (update != null) {
            try {
                googleMap.delegate.applyCameraUpdate(update.remoteObject)
            } catch (e: RemoteException) {
                // The checked remote failure is rethrown as an unchecked exception.
                throw RemoteCallException(e)
            }
        }
        runnable?.run()
    }
}
