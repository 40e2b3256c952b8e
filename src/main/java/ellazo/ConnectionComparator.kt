package ellazo

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType

/**
 * Orders a connection list (ConnectionListResponse.sort) by [sortType]: by departure, arrival
 * (real-time first) or duration; TIME_AUTO by departure for a departure search, else by arrival.
 * The kinds that the server scores (price, comfort, ...) keep the list's order: their ranking is
 * the connection groups' scores.
 */
class ConnectionComparator(private val sortType: ConnectionSortType, private val departure: Boolean) : Comparator<Connection> {

    override fun compare(a: Connection, b: Connection): Int = when (sortType) {
        ConnectionSortType.TIME_DEPARTURE -> departureTime(a).compareTo(departureTime(b))
        ConnectionSortType.TIME_ARRIVAL -> ChecksumUtil.getArrivalTime(a).compareTo(ChecksumUtil.getArrivalTime(b))
        ConnectionSortType.TIME_AUTO -> ConnectionComparator(
            if (departure) ConnectionSortType.TIME_DEPARTURE else ConnectionSortType.TIME_ARRIVAL, departure
        ).compare(a, b)
        ConnectionSortType.DURATION -> ChecksumUtil.toMinutes(a.getDuration()).compareTo(ChecksumUtil.toMinutes(b.getDuration()))
        else -> 0
    }

    private fun departureTime(connection: Connection) =
        connection.getDepartureDate().withTime(ChecksumUtil.getBoardingIndex(connection.getDepartureStop(), true))
}
