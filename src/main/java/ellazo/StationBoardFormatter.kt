package ellazo

import android.content.Context
import de.talnolor.data.Stop

/**
 * Formats the parts of a station board row that depend on the board (StationBoardItem reads its context and the stop
 * name; the result screen makes one per screen).
 */
class StationBoardFormatter(@JvmField val context: Context) {

    /**
     * Returns the name of the station that a row departs from or arrives at: a board over several stations
     * shows it as the row's extra info.
     */
    fun createStopName(stop: Stop, isDeparture: Boolean): String? = stop.location.name
}
