/*
 * Dispatches a view click by an integer type. Type 0 turns on follow-current-position mode in a
 * quick-walk map flyout, and type 1 asks a usage screen's view model to pause usage. Any other
 * type runs the target as a Runnable. The target is cast only at click time, so the type and the
 * target must agree.
 */
package ellazo

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

import de.talnolor.android.map.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.triggerEvent
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.flyout.QuickWalkFlyout
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug

class DelegatingClickListener2(private val type: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // The tracking event and the followModeEnabled event fire on every click, even when
            // following is already running.
            0 -> {
                val flyout = target as QuickWalkFlyout
                Webbug.trackEvent("mapflyout-quickwalk-followmode-enabled")
                triggerEvent(flyout.mapViewModel.followModeEnabled)
                val handler = flyout.followCurrentPositionHandler
                // Start following the current position unless already running
                if (!handler.isRunning) {
                    // Both flags are set before any side effect. Because isRunning is set here,
                    // repeat clicks skip the whole block.
                    handler.isFollowing = true
                    handler.isRunning = true
                    handler.onFollowModeChanged(true)
                    // Clears the remembered position and the map's selected location before
                    // location updates are requested.
                    handler.lastPosition = null
                    val mapViewModel: MapViewModel = handler.mapViewModel
                    mapViewModel.selectLocation(null)
                    val context: Context = handler.context
                    // Location updates, the active-compass bearing mode and the bearing and
                    // accuracy listeners are all set up from the handler's own context and
                    // listener objects.
                    LocationServiceFactory.getLocationService(context).requestLocation(handler.locationRequest)
                    updateValue(mapViewModel.bearingUpdateMode, BearingUpdateMode.ACTIVE_COMPASS)
                    BearingProvider.getInstance(context).registerListener(handler.bearingListener, null, -1L)
                    BearingProvider.getInstance(context).addAccuracyListener(handler.accuracyListener)
                    // The zoom animation runs only when the handler has a zoom target. The
                    // animator goes from animationStart to animationEnd, and each frame is passed
                    // to ZoomAnimationUpdateListener with the map view model.
                    val zoomTarget = handler.zoomTarget
                    if (zoomTarget != null) {
                        val animator = ValueAnimator.ofFloat(handler.animationStart, handler.animationEnd)
                        animator.duration = handler.animationDuration
                        animator.addUpdateListener(ZoomAnimationUpdateListener(mapViewModel, zoomTarget))
                        animator.start()
                    }
                    // Switches the current-position marker to the quick-walk drawable and its
                    // accuracy tint.
                    updateValue(
                        mapViewModel.currentPositionStyle,
                        CurrentPositionStyle(R.drawable.haf_qwd_currpos, R.color.haf_map_qwd_accuracy_tint)
                    )
                }
            }
            // Passes a null first argument along with the action name PAUSE_USAGE.
            1 -> (target as UsageScreen).viewModel.performAction(null, "PAUSE_USAGE")
            else -> (target as Runnable).run()
        }
    }
}
