/*
 * Manages leaving the map's follow mode. The controller reads route widths and animation time from
 * resources, builds a location request and bearing and accuracy listeners, each given the
 * controller itself, and registers a lifecycle observer with itself at construction. stopFollowing
 * undoes follow mode in order: it reports the state change, recenters, cancels location updates,
 * restores regular bearing updates, detaches both listeners, animates the route back to its
 * regular width and resets the color icon info.
 */
package ellazo

import android.animation.ValueAnimator
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.map.R
import de.talnolor.map.viewmodel.LiveDataUtils
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.utils.FollowCurrentPositionHandlerLifeCyclerObserver
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.LocationServiceFactory
import kotlin.Unit

class FollowModeController(
    val mapViewModel: MapViewModel,
    val lifecycleOwner: LifecycleOwner,
    val context: Context,
    val connection: Connection?,
    val recenterAction: () -> Unit,
    val followingStateListener: (Boolean) -> Unit
) {
    val routeWidth = context.resources.getDimension(R.dimen.haf_map_route_width)
    val routeWidthInFollowMode =
        context.resources.getDimension(R.dimen.haf_map_route_width_in_follow_mode)
    val animationDuration =
        context.resources.getInteger(R.integer.haf_map_animation_duration).toLong()

    var pendingReset = false
    var lastUpdateTime: Long? = null
    var following = false
    var currentBearing = 0f

    val accuracyListener = FollowAccuracyListener(this)
    val bearingListener = FollowBearingListener(this)

    val locationRequest =
        LocationTracker(FollowLocationCallback(this)).apply {
            count = 100
        }

    init {
        lifecycleOwner.lifecycle.addObserver(FollowCurrentPositionHandlerLifeCyclerObserver(this))
    }

    fun stopFollowing() {
        // The guard makes repeated calls harmless: only a call made while following is true
        // notifies the listener and tears anything down.
        if (following) {
            following = false
            followingStateListener(false)
            recenterAction()
            val locationService = LocationServiceFactory.getLocationService(context)
            locationService.cancelRequest(locationRequest)
            val data: BearingUpdateMode = BearingUpdateMode.REGULAR
            LiveDataUtils.setValue(mapViewModel.getBearingUpdateMode(), data)
            BearingProvider.getInstance(context).deregisterListener(bearingListener)
            BearingProvider.getInstance(context).removeAccuracyListener(accuracyListener)
            if (connection != null) {
                // The route width animates from the follow-mode width back to the regular width
                // over the resource-defined duration, only when a connection exists to hand to the
                // update listener.
                val routeWidthAnimator =
                    ValueAnimator.ofFloat(routeWidthInFollowMode, routeWidth)
                        .apply { duration = animationDuration }
                routeWidthAnimator.addUpdateListener(
                    CameraUpdateListener(
                        mapViewModel,
                        connection
                    )
                )
                routeWidthAnimator.start()
            }
            LiveDataUtils.setValue(mapViewModel.getColorIconInfo(), ColorIconInfo(0, 0))
        }
    }

}
