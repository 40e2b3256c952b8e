package ellazo

import de.talnolor.data.StopSequence

object StopFilter {

    /**
     * The stopovers (every stop but the first and the last) that the details list shows: all of
     * them, or with [hideStopsWithNoTimes] only those with an arrival or departure time.
     */
    @JvmStatic
    fun countVisibleStops(stops: StopSequence, hideStopsWithNoTimes: Boolean): Int {
        var count = 0
        for (i in 1 until stops.size - 1) {
            val stop = stops[i]
            if (!hideStopsWithNoTimes || stop.departureTime > 0 || stop.arrivalTime > 0) {
                count++
            }
        }
        return count
    }
}
