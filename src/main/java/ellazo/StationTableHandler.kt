package ellazo

import de.talnolor.data.Timestamp
import de.talnolor.hci.model.HCIStationBoardType
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import java.util.Locale

/**
 * Builds the server's station board request: the departures (or arrivals) of the request's stop
 * from its date and time on, towards the request's first possible destination and of its products.
 */
class StationTableHandler(
    version: String,
    language: String,
    client: HciInterfaceClient,
    authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration
) : AbstractHciInterface(version, language, authentication, configuration, client) {

    /** A request without a date (the now mode) asks from the current time on. */
    fun createStationTableRequest(params: RequestParams, date: Timestamp?): HciRequest {
        val time = date ?: Timestamp()
        val board = StationBoardRequest(
            stbLoc = params.start?.toHciLocation(),
            dirLoc = params.possibleDestinations.firstOrNull()?.toHciLocation(),
            type = if (params.isDepart) HCIStationBoardType.DEP else HCIStationBoardType.ARR,
            date = time.format("yyyyMMdd", Locale.ROOT),
            time = time.format("HHmmss", Locale.ROOT)
        )
        params.products?.let { JourneyRequestMapper.addFilter(board.jnyFltrL, JourneyFilterType.PROD, FilterMode.BIT, it) }
        return createRequest(board, HciServiceMethod.STATION_BOARD)
    }
}
