package ellazo

import de.talnolor.data.Location

/**
 * One event as map data: its place, drawn with the event's icon (MapViewModel.createMapData); no
 * event gives no place.
 */
class EventMapDataOrigin(private val event: Event2?) : GroupedLocationProvider {
    override fun findByLocation(location: Location): List<Event2> = entries.filter { it.location == location }

    override fun getLocations(): ArrayList<Location> = ArrayList(listOfNotNull(event?.location))

    override fun getEntries(): ArrayList<Event2> = ArrayList(listOfNotNull(event))

    /** One event has no groups to narrow to. */
    override fun setGroupId(id: String?) {}
}
