package ellazo

import android.view.View
import de.talnolor.data.TalnolorDataTypes.SearchMode

/** The result screen's "search offline" button (kind 0): the board searches the offline timetable. */
class OfflineSearchClickListener(private val screen: StationTableResultScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.stationTableFacade?.startSearch(SearchMode.OFFLINE_ONLY)
    }
}
