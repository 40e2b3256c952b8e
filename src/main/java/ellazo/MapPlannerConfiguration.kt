/*
 * Holds serializable map planner options on top of the trip planner config. The three inherited
 * settings live in private transient fields, so encoding drops them and decoding restores their
 * defaults of null, false and false.
 */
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

    /**
     * Each override only relays to its transient field, so a value set through it lives in memory
     * but is lost after an encode and decode round trip.
     */
    override var nextLocation: Int?
        get() = nextLocation2
        set(value) {
            nextLocation2 = value
        }

    override var autoStartSearch: Boolean
        get() = autoStartSearch2
        set(value) {
            autoStartSearch2 = value
        }

    override var offline: Boolean
        get() = offline2
        set(value) {
            offline2 = value
        }

    /** Without a location to show, the planner flyout opens only when this is set; it is reset once shown. */
    var keepFlyout: Boolean = false
}
