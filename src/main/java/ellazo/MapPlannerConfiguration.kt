package ellazo

import de.talnolor.data.Location
import de.talnolor.maps.component.ZoomPositionBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Configuration for the MapPlanner
 */
@Serializable
@SerialName("de.talnolor.planner.MapPlannerConfiguration")
class MapPlannerConfiguration(

    @Suppress("unused")
    @Transient
    private var nextLocation2: Int? = null,

    @Suppress("unused")
    @Transient
    private var autoStartSearch2: Boolean = false,

    @Suppress("unused")
    @Transient
    private var offline2: Boolean = false,

    var showRequestHeader: Boolean = true,

    var locationToShow: Location? = null,

    var positionToZoom: ZoomPositionBuilder? = null,

    var showLocationAnimating: Boolean = false,

    var importantRequestParams: Boolean = true
) : TripPlannerConfig() {

    override fun getNextLocation(): Int? {
        return nextLocation2
    }

    override fun setNextLocation(nextLocation: Int?) {
        nextLocation2 = nextLocation
    }

    override fun isAutoStartSearch(): Boolean {
        return autoStartSearch2
    }

    override fun setAutoStartSearch(autoStartSearch: Boolean) {
        autoStartSearch2 = autoStartSearch
    }

    override fun isOffline(): Boolean {
        return offline2
    }

    override fun setOffline(offline: Boolean) {
        offline2 = offline
    }

}
