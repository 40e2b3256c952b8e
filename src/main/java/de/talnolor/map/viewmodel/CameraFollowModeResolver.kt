/*
 * Picks how the map camera tracks a target. No target string gives NONE. An exiting feature or a
 * user-driven camera event gives FREE. Any other case gives FOLLOW.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.events.CameraEvent
import de.talnolor.utils.livedata.Event
import ellazo.MapFollowMode

internal object CameraFollowModeResolver : Function3<Event<*>?, String?, Boolean?, MapFollowMode> {

    override fun invoke(p1: Event<*>?, p2: String?, p3: Boolean?): MapFollowMode {
        if (p2 == null) {
            return MapFollowMode.NONE
        }
        val isExitingFeature = p3 ?: false
        // A non-null payload that is not a CameraEvent throws ClassCastException here.
        val isUserInteraction = (p1?.peek() as CameraEvent?)?.userInteraction ?: false
        val mode = if (isExitingFeature || isUserInteraction) MapFollowMode.FREE else MapFollowMode.FOLLOW
        return mode
    }

}
