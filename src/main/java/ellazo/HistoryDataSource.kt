package ellazo

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryRepository

/**
 * Which history a HistoryFragment lists (its HISTORY_DATA_SOURCE argument): each names one of History's
 * repositories, read when the list is built (History sets them up at start and may replace them).
 */
enum class HistoryDataSource(private val source: () -> HistoryRepository<*>) {
    CONNECTION_REQUEST({ History.getConnectionRequestHistory() }),
    CONNECTION({ History.getConnectionHistory() }),
    PAST_CONNECTION({ History.getPastConnectionHistory() }),
    FUTURE_CONNECTION({ History.getFutureConnectionHistory() }),
    LOCATION({ History.getLocationHistory() }),
    STATION({ History.getStationHistory() }),
    RECENT({ History.getQuickAccessLocationHistory() }),
    REGULAR_ACCESS({ History.getRegularAccessLocationHistory() });

    val repository: HistoryRepository<*>
        get() = source()
}
