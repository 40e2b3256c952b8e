/*
 * Holds one fixed two-stop connection from Main Station to Airport, and ride builds journey cards
 * over it that differ only in the product name. The departure time 1005 and arrival time 1050
 * differ by 45, the value getDuration returns.
 */
package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.data.GisData
import de.talnolor.data.Journey
import de.talnolor.data.Location
import de.talnolor.data.Product
import de.talnolor.data.RouteStyle
import de.talnolor.data.Stop
import de.talnolor.data.StopSequence
import de.talnolor.data.StyledProductIcon

/** Connection that the store tests keep: Main Station to the Airport, one ride of 45 minutes. */
object TestConnection {
    val from = Stop(Location("Main Station", Location.TYP_STATION, GeoPoint(52500000, 13400000), stationNumber = 8000), departureTime = 1005)
    val to = Stop(Location("Airport", Location.TYP_STATION, GeoPoint(52360000, 13500000), stationNumber = 8001), arrivalTime = 1050)

    /**
     * Each call returns a new anonymous card, whose departure and departure-stop getters both
     * return from, and whose arrival getters both return to.
     */
    fun ride(train: String) = object : JourneyCardData {
        override fun getJourney() = Journey(product = Product(name = train), overviewStyle = RouteStyle(), detailStyle = RouteStyle())
        override fun getStops() = StopSequence(stops = listOf(from, to))
        override fun getIcon() = StyledProductIcon()
        override fun getDeparture() = from
        override fun getArrival() = to
        override fun getGisData() = GisData()
        // Ignores its argument, so getGisData returns a new empty GisData on every call.
        override fun setGisData(gisData: GisData) {}
        override fun getDuration() = 45
        override fun getDistance() = 20000
        override fun getDepartureStop() = from
        override fun getArrivalStop() = to
    }
}
