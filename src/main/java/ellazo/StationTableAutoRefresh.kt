package ellazo

import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Refreshes the result screen's board every AUTO_REFRESH_INTERVAL after its last refresh while the
 * screen is resumed (the caller's job ends on pause); without an interval nothing is refreshed.
 */
suspend fun refreshStationTable(screen: StationTableResultScreen) {
    val interval = StationTableResultScreen.AUTO_REFRESH_INTERVAL
    if (interval <= 0) return
    while (true) {
        delay(maxOf(0L, screen.lastRefreshTime + interval - DateTimeUtils.currentTimeMillis).coerceAtLeast(1000L))
        if (DateTimeUtils.currentTimeMillis - screen.lastRefreshTime >= interval) {
            withContext(Dispatchers.Main) { screen.triggerRefresh() }
        }
    }
}
