package ellazo

import android.content.Context
import de.talnolor.app.MainConfig

/**
 * Departures source of a widget: the offline timetable in the offline search mode, else the
 * journey-planner server, as the departures screen chooses.
 */
object StationTableSourceFactory {
    fun create(context: Context): StationTableRepository =
        if (MainConfig.instance.searchMethod == MainConfig.SearchMethod.OFFLINE) {
            KernelStationTableRepository(context)
        } else {
            HciStationTableRepository(context)
        }
}
