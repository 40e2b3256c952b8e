package ellazo

import de.talnolor.data.Platform
import de.talnolor.data.Stop
import de.talnolor.data.TalnolorMessage

/**
 * Builds the app's [Stop] from a journey's stop as the server writes it (HCIJourneyStop), with
 * its location taken from the common data. The arrival and departure data are applied at once
 * ([applyArrival], [applyDeparture]) or at [build] when asked for ([withArrival], [withDeparture]).
 * Real-time times are read only when the journey reports real-time data ([realtime]).
 */
class StopBuilder(private val hciStop: JourneyStop, val common: CommonData, private val realtime: Boolean) {

    /** The stop's messages: its own, and what the caller adds (e.g. the journey's). */
    val stopEntry: MutableList<TalnolorMessage> = ArrayList()

    var showArrival = false
    var showDeparture = false

    private var arrivalTime = -1
    private var rtArrivalTime = -1
    private var arrivalPlatform: Platform? = null
    private var arrivalPlatformChanged = false
    private var arrivalApproxDelay = false
    private var arrivalCanceled = false
    private var arrivalHidden = false
    private var departureTime = -1
    private var rtDepartureTime = -1
    private var departurePlatform: Platform? = null
    private var departurePlatformChanged = false
    private var departureApproxDelay = false
    private var departureCanceled = false
    private var departureHidden = false

    init {
        stopEntry.addMessages(hciStop.messageList, common, false)
    }

    fun withArrival(): StopBuilder = apply { showArrival = true }

    fun withDeparture(): StopBuilder = apply { showDeparture = true }

    fun applyArrival() {
        arrivalTime = stopTime(hciStop.arrivalTimeScheduled2)
        rtArrivalTime = if (realtime) stopTime(hciStop.arrivalTimeReal2) else -1
        arrivalPlatform = (hciStop.arrivalPlatformReal ?: hciStop.arrivalPlatformScheduled).toPlatform()
        arrivalPlatformChanged = hciStop.arrivalPlatformChanged
        arrivalApproxDelay = hciStop.arrivalHasUncertainDelay
        arrivalCanceled = hciStop.arrivalCancelled
        arrivalHidden = hciStop.arrivalHidden
    }

    fun applyDeparture() {
        departureTime = stopTime(hciStop.departureTimeScheduled2)
        rtDepartureTime = if (realtime) stopTime(hciStop.departureTimeReal2) else -1
        departurePlatform = (hciStop.departurePlatformReal ?: hciStop.departurePlatformScheduled).toPlatform()
        departurePlatformChanged = hciStop.departurePlatformChanged
        departureApproxDelay = hciStop.departureHasUncertainDelay
        departureCanceled = hciStop.departureCancelled
        departureHidden = hciStop.departureHidden
    }

    fun build(): Stop {
        if (showArrival) applyArrival()
        if (showDeparture) applyDeparture()
        val location = getOrNull(common.locations, hciStop.locationX)
            ?: throw IllegalStateException("stop without location")
        return Stop(
            common.toLocation(location),
            arrivalTime, departureTime, rtArrivalTime, rtDepartureTime,
            arrivalPlatform, departurePlatform,
            arrivalPlatformChanged, departurePlatformChanged,
            arrivalApproxDelay, departureApproxDelay,
            arrivalCanceled, departureCanceled,
            hciStop.isAdditional,
            0, 0,
            arrivalHidden, departureHidden,
            ArrayList(stopEntry)
        )
    }

    companion object {
        /** Returns the departure of the connection's section [index], with its departure data. */
        @JvmStatic
        fun departureStop(connection: ConnectionData, common: CommonData, index: Int): Stop =
            StopBuilder(sectionOf(connection, index).departure
                ?: throw IllegalArgumentException("no departure in connection section $index"), common, true).withDeparture().build()

        /** Returns the arrival of the connection's section [index], with its arrival data. */
        @JvmStatic
        fun arrivalStop(connection: ConnectionData, common: CommonData, index: Int): Stop =
            StopBuilder(sectionOf(connection, index).arrival
                ?: throw IllegalArgumentException("no arrival in connection section $index"), common, true).withArrival().build()

        private fun sectionOf(connection: ConnectionData, index: Int) =
            connection.sections.getOrNull(index) ?: throw IllegalArgumentException("Illegal connection section $index")
    }

    /** The server's ddHHMMSS as the app's HHMM, each later day adding 2400 (01000100 gives 2401); -1 stays. */
    private fun stopTime(time: String?): Int = parseHour(time).let { if (it < 0) it else it / 10000 * 2400 + it % 10000 }

    private fun PlatformInfo?.toPlatform(): Platform? = this?.takeIf { !it.isHidden }?.let { PlatformTypeMapper.map(it) }
}
