package ellazo

import de.talnolor.data.Location

/**
 * Takes a station picked on the map as one of a request's places (StationTargetSetter): [id] 100 the first
 * target, 200 the second, 300 and up the offset ones.
 */
interface StationSetter {
    fun setStation(id: Int, location: Location)
}
