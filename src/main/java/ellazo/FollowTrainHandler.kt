package ellazo

import de.talnolor.data.Location
import de.talnolor.data.MatchingJourney
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValue
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder

/**
 * Keeps the live map's camera on a train: while following ([state] active, the view model's
 * isFollowing), each position update of the [FollowTarget] moves the camera to the train. Following
 * is offered when the map's live map is enabled; a map click (the screen resets isFollowing) or the
 * selection of a location ends it.
 */
class FollowTrainHandler(private val viewModel: MapViewModel, private val mapComponent: MapComponent) {

    enum class State(val isActive: Boolean) {
        IDLE(false),
        FOLLOWING(true)
    }

    class FollowTarget(@JvmField val journey: MatchingJourney)

    sealed class Action

    /** A location was selected on the map: the camera stops following the train. */
    class SelectLocation(@JvmField val location: Location) : Action()

    private var target: FollowTarget? = null

    /** Whether this map's live map lets the user follow a train. */
    val isEnabled: Boolean
        get() = viewModel.mapConfiguration.value?.liveMapConfiguration?.enabled == true

    /** Whether the camera follows a train now; read under the handler's lock. */
    val state: State
        get() = synchronized(this) { if (viewModel.isFollowing.value == true) State.FOLLOWING else State.IDLE }

    val isFollowing: Boolean
        get() = state.isActive

    /** The map camera's follow mode (the view model's: FREE once the user moves the map). */
    val followMode: MapFollowMode?
        get() = viewModel.followMode.value

    @Synchronized
    fun setTarget(target: FollowTarget?) {
        this.target = target
    }

    /** Moves the camera once to [journey]'s train, zoomed in to at least [minZoomLevel]; following stays off. */
    fun follow(journey: MatchingJourney, minZoomLevel: Int) {
        moveTo(journey, true, minZoomLevel.toFloat())
    }

    /** Starts following [journey]'s train: the camera moves to it now and with each position update. */
    fun followJourney(journey: MatchingJourney) {
        val next = FollowTarget(journey)
        synchronized(this) {
            target = next
        }
        postValue(viewModel.isFollowing, true)
        moveTo(journey, true, null)
    }

    /** A position update of [target]'s train: the camera moves along while that train is followed. */
    fun update(animate: Boolean, target: FollowTarget) {
        val followed = synchronized(this) { this.target?.journey == target.journey && viewModel.isFollowing.value == true }
        if (followed) {
            moveTo(target.journey, animate, null)
        }
    }

    fun dispatch(action: Action) {
        when (action) {
            is SelectLocation -> {
                synchronized(this) {
                    target = null
                }
                postValue(viewModel.isFollowing, false)
            }
        }
    }

    private fun moveTo(journey: MatchingJourney, animate: Boolean, minZoomLevel: Float?) {
        val position = journey.getCurrentPos(System.currentTimeMillis(), null, true) ?: return
        val zoom = if (minZoomLevel != null) maxOf(mapComponent.zoomLevel, minZoomLevel) else null
        mapComponent.zoom(
            ZoomPositionBuilder()
                .setBoundsValue(position)
                .setZoomValue(zoom)
                .setIsAnimated(animate)
        )
    }
}
