package ellazo

import de.talnolor.data.Location
import de.talnolor.data.RouteSegment

/**
 * What traffic messages attach to an individual-transport section (TalnolorSection): the
 * locations they concern and the route segments they mark.
 */
class AttachedInfo {
    var locations: List<Location>? = null
    var routes: List<RouteSegment>? = null
}
