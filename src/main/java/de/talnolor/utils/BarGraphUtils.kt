package de.talnolor.utils

import ellazo.ChecksumUtil
import de.talnolor.data.TalnolorDataTypes
import ellazo.Connection
import ellazo.IvSection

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

    /** Minutes that section [index] of [connection] runs, between its realtime (else planned) departure and arrival. */
    @JvmStatic
    fun getRealConSectionDuration(connection: Connection, index: Int): Int {
        val section = connection.getSection(index)
        return ChecksumUtil.minutesBetween(
            ChecksumUtil.getBoardingIndex(section.arrival, false),
            ChecksumUtil.getBoardingIndex(section.departure, true)
        )
    }

    /**
     * Minutes from the arrival of section [index] to the departure of the next one, the time to change; 0 after the
     * last section.
     */
    @JvmStatic
    fun getRealAvailableTransferTime(connection: Connection, index: Int): Int {
        if (index + 1 >= connection.sectionCount) return 0
        return ChecksumUtil.minutesBetween(
            ChecksumUtil.getBoardingIndex(connection.getSection(index + 1).departure, true),
            ChecksumUtil.getBoardingIndex(connection.getSection(index).arrival, false)
        )
    }

    /**
     * Whether section [index] gets its own part of the bar graph: all but a change within a station (an individual
     * section of type TRANSFER), whose minutes count as waiting time.
     */
    @JvmStatic
    fun isConSectionShownInBarGraph(connection: Connection, index: Int): Boolean {
        val section = connection.getSection(index)
        return !(section is IvSection && section.type == TalnolorDataTypes.IVGisType.TRANSFER)
    }
}
