package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.data.MatchingJourney
import de.talnolor.maps.marker.MapMarker
import kotlin.Unit

/**
 * Updates position, rotation, selection, visibility and the additional infos of a live journey marker.
 */
class JourneyMarkerUpdate(
    private val heading: Int,
    private val journey: MatchingJourney,
    private val point: GeoPoint?,
    private val marker: MapMarker,
    private val state: LiveJourneyManager,
) {

    /**
     * Returns [Unit] once the additional infos were set, or null if the live map state or the zoom level is missing.
     */
    fun invokeSuspend(): Unit? {
        // A negative heading such as -1 means none was given, so the journey's own heading is used
        // instead.
        val angle = heading.takeIf { it > -1 } ?: journey.heading
        marker.apply {
            point?.let {
                position = it
            }
            // The 45 degrees are subtracted after the compass conversion, so a compass heading
            // that converts to 90 degrees gives a rotation of 45.
            rotation = MapHeadingKt.directionToAngle(angle) - 45F
            val selected = state.isFollowed(journey.journey.handle?.data)
            setSelected(selected, state.context)
            // With the live filter off or unknown every marker shows; with it on, only the tracked
            // journey does.
            isVisible = state.mapViewModel.liveFilterEnabled.value == false || state.isFollowed(journey.journey.handle?.data)
            state.followTrainState?.let { liveMapState ->
                val zoom = state.mapViewModel.zoomLevel.value?.toInt() ?: return null
                val info = when {
                    // Below zoom 10 all additional infos are hidden; from 10 on, an activated map
                    // with a realtime hint gives 0b11 = 3.
                    zoom < 10 -> 0
                    else -> {
                        // bit 0: live map activated, bit 1: realtime hint drawn
                        (if (liveMapState.lineNumber == LiveMapSettings.TrainNumberState.Activated) 0b01 else 0) +
                            (if (liveMapState.liveMap?.drawRealtimeHint == true) 0b10 else 0)
                    }
                }
                setAdditionalInfosBelowVisible(info, state.context)
                return Unit
            }
        }
        return null
    }

}
