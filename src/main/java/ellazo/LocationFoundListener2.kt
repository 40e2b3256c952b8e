/*
 * Steers map follow mode from location updates. While the owner is following, accurate fixes
 * recenter the map, and inaccurate fixes are timed against lastUpdateTime on the owner. Following
 * stops when the positioning service disconnects, or after 7000 ms of inaccurate fixes, which also
 * posts a message.
 */
package ellazo

import de.talnolor.android.map.R
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback

class LocationFoundListener2(val owner: FollowModeController) : LocationCallback {
    override fun onError(error: LocationCallback.ErrorType) {
        if (error == LocationCallback.ErrorType.SERVICE_DISCONNECTED) {
            owner.stopFollowing()
        }
    }

    override fun onLocationFound(positioning: GeoPositioning?) {
        if (positioning == null) {
            return
        }

        if (!owner.following) {
            return
        }

        val lastUpdateTime = owner.lastUpdateTime

        // An accuracy of exactly 50 still counts as accurate.
        val accurate = positioning.accuracy <= 50

        val mapViewModel = owner.mapViewModel

        // Accurate fixes recenter the map at zoom 20 and tilt 90. They clear
        // lastUpdateTime, so the 7000 ms limit counts from the first inaccurate fix of a run.
        if (accurate) {
            owner.lastUpdateTime = null
            mapViewModel.applyZoomPosition(
                ZoomPositionBuilder()
                    .setBoundsValue(positioning.point)
                    .setBearingValue(owner.currentBearing)
                    .setIsAnimated(true)
                    .setZoomValue(20.0f)
                    .setTiltValue(90.0f)
            )
        } else if (lastUpdateTime == null) {
            // The first inaccurate fix only starts the timer and leaves the map unchanged.
            owner.lastUpdateTime = System.currentTimeMillis()
        } else {
            val currentTime = System.currentTimeMillis()

            // For example, a first inaccurate fix at 1000 ms and another at 8000 ms are 7000 ms
            // apart, which stops following.
            if (currentTime - lastUpdateTime >= 7000) {
                owner.stopFollowing()

                mapViewModel.postMessage(R.string.haf_location_not_accurate_enough_for_quick_walk)
            }
        }
    }

    /**
     * Timeouts are ignored, and following continues.
     */
    override fun onTimeout() {

    }
}
