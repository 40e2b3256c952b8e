/*
 * Base for flyout providers bound to one map location. Assigning location notifies the subclass at
 * once. If the location is not up to date, a fresh copy is loaded in the background and the
 * subclass is notified again.
 */
package de.talnolor.maps.flyout

import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel
import ellazo.loadLocation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class LocationFlyoutProvider(context: FragmentActivity,
                                      location: Location,
                                      val mapViewModel: MapViewModel) : FlyoutProvider(context) {
    var progressView: View? = null
    var location: Location = location
        set(value) {
            field = value
            onLocationChanged()
            // Up-to-date locations skip the load and the progress view.
            if (value.isUpToDate) {
                return
            }
            // Each assignment launches its own coroutine in a new MainScope; an earlier load is
            // not cancelled.
            MainScope().launch {
                progressView?.setVisibility(View.VISIBLE);
                // keeps the progress view visible for at least 250 ms
                val delayJob = async { delay(250) }
                val zoom = mapViewModel.zoomLevel.value?.toInt()
                val res = loadLocation(context, value, zoom, true)
                delayJob.await()
                // The === check drops a result whose location was replaced meanwhile. A null
                // loaded value keeps the assigned one.
                if (res.isSuccess && field === value) {
                    field = res.getOrThrow() ?: value
                    onLocationChanged()
                }
                progressView?.setVisibility(View.GONE);
            }
        }
    abstract fun onLocationChanged()
}
