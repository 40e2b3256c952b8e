package ellazo

import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** The way to a search's connections in the running app: the planner tab, then a search of its history. */
object PlannerPath {

    /**
     * Opens the planner tab and searches [request] as a row of its request history does
     * ([openHistoryConnection]: the planner takes the request and starts its search); the request
     * screen's header shows no inputs or search button yet (its layout is the planner's).
     */
    @Suppress("UNCHECKED_CAST")
    fun search(activity: TalnolorApp, request: RequestParams2): ConnectionOverviewFragment {
        ConnectionRequestStore.request.set(request)
        History.add(request)
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag("connection")].performClick()
        AppLaunch.settle()
        val row = History.getConnectionRequestHistory().getItem(request)!!
        openHistoryConnection(activity.talnolorViewNavigation, row as HistoryItem<TalnolorRequest>)
        AppLaunch.settle()
        return activity.talnolorViewNavigation.getMainFragment() as ConnectionOverviewFragment
    }

    /** Searches as [search] does and taps the first connection found; answers its details screen. */
    fun openFirstConnection(activity: TalnolorApp, request: RequestParams2): ConnectionDetailsScreen {
        val overview = search(activity, request)
        val list = overview.requireView().findViewById<RecyclerView>(R.id.list_connection)
        PushCenterPath.idleUntil("the connections found") {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until (list.adapter?.itemCount ?: 0)).any { list.findViewHolderForAdapterPosition(it) is ConnectionOverviewAdapter.ConnectionViewHolder }
        }
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { list.findViewHolderForAdapterPosition(it) as? ConnectionOverviewAdapter.ConnectionViewHolder }
        row.connectionView.performClick()
        AppLaunch.settle()
        return activity.talnolorViewNavigation.getMainFragment() as ConnectionDetailsScreen
    }
}
