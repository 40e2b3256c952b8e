/*
 * Holds shared single instances used as defaults: the marker visitors, a stop for an unknown
 * location and a sample departure board, all created once when the object loads.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.data.Stop

object LocationDefaults {
    @JvmField
    val mapMarkerVisitor: MapMarkerVisitor = MapMarkerVisitor()

    @JvmField
    val myLocationMapMarkerVisitor: MyLocationMapMarkerVisitor = MyLocationMapMarkerVisitor()

    @JvmField
    val stopMapMarkerVisitor: StopMapMarkerVisitor = StopMapMarkerVisitor()

    @JvmField
    val resultLocationMapMarkerVisitor: ResultLocationMapMarkerVisitor = ResultLocationMapMarkerVisitor()

    @JvmField
    val startMarkerVisitor: StartMarkerVisitor = StartMarkerVisitor()

    @JvmField
    val unknownLocation: Stop = Stop(Location("-"))

    /** A departure board of one placeholder row, by which the nearby departures module sizes its pages. */
    @JvmField
    val sampleData: EntryList = object : EntryList {
        // Every index returns this same entry, so callers never see a distinct second row.
        private val entry = SampleDepartureEntry()
        override fun getSize() = 1
        override fun get(index: Int): ListEntry = entry
        override fun isDeparture() = true
        override fun getConnectionError(): ConnectionError? = null
        override fun isOffline() = false
        // With a message count of zero, any message lookup throws, naming the requested index.
        override fun getMessage(index: Int): de.talnolor.data.TalnolorMessage = throw IndexOutOfBoundsException("no message $index")
        override fun getMessageCount() = 0
    }
}
