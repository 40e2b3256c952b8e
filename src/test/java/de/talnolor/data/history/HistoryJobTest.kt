package de.talnolor.data.history

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import ellazo.BaseFragment
import ellazo.BoardFlow
import ellazo.ConnectionRequestStore
import ellazo.HistoryDataSource
import ellazo.HistoryFragment
import ellazo.RequestParams
import ellazo.RequestParams2
import ellazo.StationTableOverviewScreen
import ellazo.StationTableSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * History job: a stop searched on the station board (Timetable tab) and a connection planned in the planner
 * (Planner tab) are saved through History, written by the history thread and come back from storage; the
 * planner's searches tab (CONN_REQUEST_HISTORY_TABS) lists the request, and a tap on it searches it again; the
 * Timetable tab's stops tab (STATIONTABLE_HISTORY_TABS) lists the stop, and a tap on it shows its board again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HistoryJobTest {

    private val home = Location("Marktplatz", Location.TYP_STATION, GeoPoint(51513600, 7465300), stationNumber = 9000002)
    private val work = Location("Flughafen", Location.TYP_STATION, GeoPoint(51518000, 7612000), stationNumber = 9000008)
    private val stop = Location("Hauptbahnhof", Location.TYP_STATION, GeoPoint(51517000, 7459000), stationNumber = 9000001)

    @get:Rule
    val planner = HciServerRule(history = true, stationTable = true, database = true)

    private fun tab(activity: TalnolorApp, tag: String): BaseFragment {
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag(tag)].performClick()
        AppLaunch.settle()
        return activity.talnolorViewNavigation.getMainFragment()!!
    }

    /** Clicks the search button that the screen shows (the station board's is in its shown tab). */
    private fun search(screen: Fragment) {
        fun views(view: View): List<View> = listOf(view) + ((view as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        views(screen.requireView()).first { it.id == R.id.button_search_default && it.isShown }.performClick()
        AppLaunch.settle()
    }

    /** Taps the request screen's history tab titled [title]. */
    private fun historyTab(screen: BaseFragment, title: Int): BaseFragment {
        val tabs = screen.requireView().findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == screen.getString(title) }.view.performClick()
        AppLaunch.settle()
        return screen
    }

    private fun fragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { fragments(it) }

    @Test
    fun plannedConnectionAndSearchedStopAreInTheHistoryAndOpenAgain() {
        val activity = AppLaunch.start()

        StationTableSource.setRequestVO(RequestParams(stop, null, true))
        search(tab(activity, StationTable.tag))
        ConnectionRequestStore.request.set(RequestParams2(home, work, null))
        val planner = tab(activity, ConnectionSearch.tag)
        assertTrue(planner is ConnectionRequestScreen)
        search(planner)
        val results = activity.talnolorViewNavigation.getMainFragment()!!.javaClass
        shadowOf(HistoryStorageThread.handler.looper).idle()

        // the next getters build new repositories, which load what the stores wrote
        History.resetRepositories()
        assertEquals(results.name, setOf("Hauptbahnhof", "Marktplatz", "Flughafen"), History.getLocationHistory().items.map { it.data.location.name }.toSet())
        val requests = History.getConnectionRequestHistory().items
        assertEquals(listOf("Marktplatz" to "Flughafen"), requests.map { it.data.start?.name to it.data.target?.name })

        // at the next start, the planner's searches tab lists the request, and its row searches it again
        ConnectionRequestStore.request.set(RequestParams2(stop, null, null))
        val again = AppLaunch.start()
        val list = fragments(historyTab(tab(again, ConnectionSearch.tag), R.string.haf_history_title_connections)).filterIsInstance<HistoryFragment>()
            .single { it.historyDataSource.value == HistoryDataSource.CONNECTION_REQUEST }
            .requireView().findViewById<RecyclerView>(R.id.history_recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        AppLaunch.assertOnScreen(list.getChildAt(0))
        list.getChildAt(0).performClick()
        AppLaunch.settle()

        assertEquals(results, again.talnolorViewNavigation.getMainFragment()!!.javaClass)
        val searched = ConnectionRequestStore.request.get()
        assertEquals("Marktplatz" to "Flughafen", searched.start?.name to searched.target?.name)

        // the Timetable tab's stops tab (STATIONTABLE_HISTORY_TABS) lists the stops, and the stop's row shows its board again
        StationTableSource.set(RequestParams(null, null, true))
        val stations = rows(fragments(historyTab(tab(again, StationTable.tag), R.string.haf_history_title_stations)).filterIsInstance<HistoryFragment>()
            .single { it.historyDataSource.value == HistoryDataSource.STATION })
        assertEquals(setOf("Hauptbahnhof", "Marktplatz", "Flughafen"), stations.map { BoardFlow.name(it) }.toSet())
        stations.single { BoardFlow.name(it) == "Hauptbahnhof" }.performClick()
        BoardFlow.settleUntil { again.talnolorViewNavigation.getMainFragment() is StationTableOverviewScreen }
        assertTrue(again.talnolorViewNavigation.getMainFragment() is StationTableOverviewScreen)
        assertEquals("Hauptbahnhof", (StationTableSource.getRequestVO() as RequestParams).start?.name)
    }

    private fun rows(list: HistoryFragment): List<View> =
        BoardFlow.rows(list.requireView().findViewById(R.id.history_recycler_view))

    @Test
    fun requestWithoutTargetLeavesNoTrace() {
        History.add(RequestParams2(home, null, de.talnolor.data.Timestamp()))
        shadowOf(HistoryStorageThread.handler.looper).idle()

        History.resetRepositories()
        assertEquals(emptyList<Any>(), History.getConnectionRequestHistory().items)
        assertEquals(emptyList<Any>(), History.getLocationHistory().items)
    }
}
