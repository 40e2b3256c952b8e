/*
 * Checks that a connection the planner found and that was added to the connection history shows in
 * the home screen's planned connections module, and that a tap opens its details.
 * plannedConnection() runs the app's own search from Marktplatz to Flughafen and returns the first
 * listed connection. The test stores it in History, idles the history storage thread and goes
 * home. It then reads the module's first row. Before the tap, it makes bindService for
 * NavigationService return that service's binder, because the details screen binds it while
 * started.
 */
package ellazo

import android.content.ComponentName
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryStorageThread
import de.talnolor.home.view.HomeModulePlannedConnectionsView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.navigation.NavigationService
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.ui.view.CustomListView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's planned connections (HOME_MODULE's PLANNED_CONNECTIONS) from the app's start: a connection
 * that the planner found (journey-planner stand-in) and that is kept in the connection history shows on the home
 * screen, and a tap on it opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HomeTripsModuleJobTest {

    @get:Rule
    val planner = HciServerRule(history = true, request = true, database = true)

    /**
     * Clicks the bottom bar tab with this tag and settles, so the tab's screen is the main
     * fragment afterwards.
     */
    private fun tab(app: TalnolorApp, tag: String) {
        val bar = app.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag(tag)].performClick()
        AppLaunch.settle()
    }

    /**
     * Exact 1080-pixel width and the given height. RecyclerViews attach rows only during layout,
     * so the height bounds how many rows exist: 8000 for the result list, 800 for the module's
     * pager.
     */
    private fun layout(view: View, height: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, height)
    }

    /** Returns the first connection that the planner finds from Marktplatz to Flughafen. */
    private fun plannedConnection(app: TalnolorApp): Connection {
        // Set before the planner tab opens and its search button is clicked.
        ConnectionRequestStore.request.set(RequestParams2(
            Location("Marktplatz", Location.TYP_STATION, GeoPoint(51513600, 7465300), stationNumber = 9000002),
            Location("Flughafen", Location.TYP_STATION, GeoPoint(51518000, 7612000), stationNumber = 9000008), null))
        tab(app, ConnectionSearch.tag)
        app.talnolorViewNavigation.getMainFragment()!!.requireView().findViewById<View>(R.id.button_search_default).performClick()
        AppLaunch.settle()
        // The result rows are looked for inside settleUntil, laying the list out again on each
        // try.
        val list = (app.talnolorViewNavigation.getMainFragment() as ConnectionOverviewFragment).requireView().findViewById<RecyclerView>(R.id.list_connection)
        var node: ConnectionOverviewAdapter.ConnectionNode? = null
        BoardFlow.settleUntil {
            layout(list, 8000)
            // Rows of other holder types, or holders bound to other node types, give null through
            // the as? casts and are skipped; the first ConnectionNode is taken.
            node = (0 until list.childCount).firstNotNullOfOrNull {
                (list.getChildViewHolder(list.getChildAt(it)) as? ConnectionOverviewAdapter.ConnectionViewHolder)?.boundNode as? ConnectionOverviewAdapter.ConnectionNode
            }
            // The wait ends only once a connection row was found, so node is set when it is
            // returned.
            node != null
        }
        return node!!.connection
    }

    @Test
    fun aKeptConnectionShowsOnTheHomeScreenAndOpensItsDetails() {
        val app = AppLaunch.start()
        History.add(plannedConnection(app), Timestamp())
        // Runs the work queued on the history storage thread's looper before home is opened.
        shadowOf(HistoryStorageThread.handler.looper).idle()

        Home.execute(app, app.talnolorViewNavigation)
        AppLaunch.settle()
        val home = app.talnolorViewNavigation.getMainFragment() as HomeScreenFragment
        val list = home.requireView().findViewById<CustomListView>(R.id.home_list)
        // single() fails unless exactly one planned connections module is among the home list's
        // views.
        val module = (0 until list.adapter!!.count).map { list.adapter!!.getView(list, it) }.filterIsInstance<HomeModulePlannedConnectionsView>().single()
        layout(module.pager, 800)
        // ViewPager2's first child is its inner RecyclerView. That view's first child is the first
        // page, whose first child is the first connection row.
        val row = ((module.pager.getChildAt(0) as RecyclerView).getChildAt(0) as HomeModulePlannedConnectionsView.ConnectionPageLayout).getChildAt(0)
        assertEquals("Marktplatz", row.findViewById<TextView>(R.id.text_history_item_from).text.toString())
        assertEquals("Flughafen", row.findViewById<TextView>(R.id.text_history_item_to).text.toString())

        // the system's binding to the navigation service, which the details bind while they are started
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, NavigationService::class.java),
            Robolectric.buildService(NavigationService::class.java).create().get().onBind(null))
        AppLaunch.assertOnScreen(row, row.findViewById<TextView>(R.id.text_history_item_from))
        row.performClick()
        AppLaunch.settle()
        val details = app.talnolorViewNavigation.getMainFragment() as ConnectionDetailsScreen
        // Waits until the details screen holds a connection before reading it.
        BoardFlow.settleUntil { details.currentConnection != null }
        // Marktplatz was the search's start, so it must be the shown connection's departure.
        assertEquals("Marktplatz", details.currentConnection!!.departureStop.location.name)
    }
}
