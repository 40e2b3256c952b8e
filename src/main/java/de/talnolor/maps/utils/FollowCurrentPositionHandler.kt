/*
 * Drives a follow mode that keeps the map centred on the device position and turned by the
 * compass. startFollowing and stopFollowing act only when followingActive changes. They subscribe
 * or unsubscribe the location tracker, the bearing listener and the compass accuracy listener, and
 * animate the route width in opposite directions. The location callback zooms to each fix that is
 * accurate enough. It ends following once fixes stay inaccurate for 7 seconds or the location
 * service disconnects. A lifecycle observer ends following on pause and calls onFollowEnded again
 * on the next resume if following was active.
 */
package de.talnolor.maps.utils

import android.content.Context
import android.hardware.SensorManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.map.viewmodel.postValue
import ellazo.LocationTracker
import ellazo.Connection
import ellazo.PositionMarker

/**
 * Stops following the current position as soon as the lifecycle of [lifecycleOwner] changes to PAUSE.
 */
class FollowCurrentPositionHandler(
    internal val mapViewModel: MapViewModel,
    private val lifecycleOwner: LifecycleOwner,
    internal val context: Context,
    private val connection: Connection?,
    private val onFollowEnded: () -> Unit,
    private val onFollowingChanged: (Boolean) -> Unit
) {

    companion object {
        /**
         * Read once, from config, for all instances; a fix whose accuracy is at or below this
         * value counts as accurate enough to zoom to.
         */
        private val quickWalkMaxAccuracy = MainConfig.instance.getInt("QUICK_WALK_BUTTON_FLYOUT_MAX_ACCURACY", 50)
    }

    /**
     * True means the low-accuracy dialog may still be shown. startFollowing sets it, and the
     * accuracy listener clears it after showing the dialog.
     */
    private var compassWarningShown = false
    /**
     * Set in onPause and consumed in onResume.
     */
    private var pausedWhileFollowing = false
    /**
     * Time of the first inaccurate fix in the current inaccurate stretch; null while fixes are
     * accurate.
     */
    private var inaccurateSince: Long? = null
    private var followingActive = false
    /**
     * The latest compass bearing, applied to the next zoom; 0 until the first bearing arrives.
     */
    private var currentBearing = 0f
    private val routeWidth: Float
    private val routeWidthInFollowMode: Float
    internal val animationDuration: Long

    private val compassAccuracyListener = BearingProvider.CompassAccuracyListener { accuracy ->
        if (compassWarningShown && (accuracy == SensorManager.SENSOR_STATUS_NO_CONTACT || accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE || accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW)) {
            AlertDialog.Builder(context)
                .setMessage(R.string.haf_low_compass_accuracy)
                .setPositiveButton(R.string.haf_ok) { _, _ -> }
                .show()
            compassWarningShown = false
        }
    }

    internal val bearingListener = BearingProvider.BearingChangeListener { bearing, _ ->
        currentBearing = bearing
    }

    internal val locationRequest = LocationTracker(object : LocationCallback {
        override fun onLocationFound(position: GeoPositioning?) {
            if (position == null) return
            // Fixes that arrive while following is off are ignored.
            if (!followingActive) return

            if (position.getAccuracy() <= quickWalkMaxAccuracy) {
                inaccurateSince = null
                // Each accurate fix resets the timer and recentres the map at zoom 20 with tilt
                // 90, turned to the last known bearing.
                mapViewModel.zoom(ZoomPositionBuilder().setBoundsValue(position.getPoint()).setBearingValue(currentBearing).setIsAnimated(true).setZoomValue(20f).setTiltValue(90f))
            } else {
                // Time is checked only when a fix arrives. For example, inaccurate fixes at 0 s, 3
                // s and 6 s only start the timer, and one at 7 s or later stops following and
                // posts the message.
                if (inaccurateSince == null) {
                    inaccurateSince = System.currentTimeMillis()
                } else if ((System.currentTimeMillis() - inaccurateSince!!.toLong()) >= 7000L) {
                    stopFollowing()
                    mapViewModel.postMessage(R.string.haf_location_not_accurate_enough_for_quick_walk)
                }
            }
        }

        // Timeouts leave following running.
        override fun onTimeout() {}

        override fun onError(errorType: LocationCallback.ErrorType) {
            // Other error types leave following running.
            if (errorType == LocationCallback.ErrorType.SERVICE_DISCONNECTED) {
                stopFollowing()
            }
        }

    }).apply { setInterval(100) }

    init {
        // Route widths and the animation duration are read once, at construction.
        routeWidth = context.resources.getDimension(R.dimen.haf_map_route_width)
        routeWidthInFollowMode = context.resources.getDimension(R.dimen.haf_map_route_width_in_follow_mode)
        animationDuration = context.resources.getInteger(R.integer.haf_map_animation_duration).toLong()

        val lifecycleObserver = object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                lifecycleOwner.lifecycle.removeObserver(this)
            }

            // followingActive is captured before stopFollowing clears it; in the other order,
            // pausedWhileFollowing would always be false.
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                // stop following if the lifecycle event is fired while following is activated
                pausedWhileFollowing = followingActive
                stopFollowing()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // Notify listener when the lifecycle resumes and the state previously paused due to the ON_PAUSE event
                if (pausedWhileFollowing) {
                    pausedWhileFollowing = false
                    // stopFollowing already invoked onFollowEnded during pause, so the listener
                    // receives it a second time here.
                    onFollowEnded.invoke()
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Starts following (the quick walk flyout's start button): the map turns with the compass and
     * centres on each accurate enough fix, and the route is drawn at its follow-mode width. The
     * compass warning is shown at most once per start. stopFollowing undoes each step.
     */
    fun startFollowing() {
        // Repeated starts do nothing, so listeners and the location request are never registered
        // twice.
        if (!followingActive) {
            followingActive = true
            // Clears any timer left from an earlier run, so that run's timer cannot stop the new
            // one after its first inaccurate fix.
            inaccurateSince = null
            compassWarningShown = true
            onFollowingChanged.invoke(true)

            LocationServiceFactory.getLocationService(context).requestLocation(locationRequest)
            postValue(mapViewModel.bearingUpdateMode, BearingUpdateMode.ACTIVE_COMPASS)
            BearingProvider.getInstance(context).registerListener(bearingListener, null, -1L)
            BearingProvider.getInstance(context).addAccuracyListener(compassAccuracyListener)

            // Without a connection, the route width is not animated.
            connection?.let { RouteWidthAnimator.animateRouteWidth(mapViewModel, it, routeWidth, routeWidthInFollowMode, animationDuration) }
        }
    }

    fun stopFollowing() {
        // Does nothing when following is off, so a pause outside follow mode changes nothing
        // except pausedWhileFollowing.
        if (followingActive) {
            followingActive = false
            onFollowingChanged.invoke(false)
            onFollowEnded.invoke()

            LocationServiceFactory.getLocationService(context).cancelRequest(locationRequest)
            postValue(mapViewModel.bearingUpdateMode, BearingUpdateMode.REGULAR)
            BearingProvider.getInstance(context).deregisterListener(bearingListener)
            BearingProvider.getInstance(context).removeAccuracyListener(compassAccuracyListener)

            // Animates back from the follow-mode width to the normal width over the same duration.
            connection?.let { RouteWidthAnimator.animateRouteWidth(mapViewModel, it, routeWidthInFollowMode, routeWidth, animationDuration) }
            // The position marker is replaced only when this config flag is true, and true is
            // passed as the fallback.
            if (MainConfig.instance.getBoolean("QUICK_WALK_CUSTOM_POSITION_MARKER", true)) {
                postValue(mapViewModel.positionMarker, PositionMarker(0, 0))
            }
        }
    }
}
