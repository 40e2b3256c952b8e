package de.talnolor.utils

import ellazo.ChecksumUtil
import ellazo.Connection

/**
 * Durations for the connections' bar graphs, on the realtime times where the stops have them.
 */
object BarGraphUtils {

    /**
     * Minutes from the first departure to the last arrival, each at its realtime when known, else
     * its planned time; Int.MIN_VALUE when a time is missing.
     */
    @JvmStatic
    fun getRealConnectionDuration(connection: Connection): Int =
        ChecksumUtil.minutesBetween(
            ChecksumUtil.getBoardingIndex(connection.arrivalStop, false),
            ChecksumUtil.getBoardingIndex(connection.departureStop, true)
        )
}
