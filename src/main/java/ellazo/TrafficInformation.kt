package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.data.Location

/**
 * Traffic situation along a road section (IvSection.trafficInformation), as MapData draws it: a marker
 * for each reported place and a line for each affected stretch in its [Style]'s colour (0: red).
 */
data class TrafficInformation(val marker: List<Location> = emptyList(), val segments: List<Segment> = emptyList()) {

    data class Segment(val points: List<GeoPoint>, val style: Style? = null)

    data class Style(val color: Int = 0, val zIndex: Int = 0)
}
