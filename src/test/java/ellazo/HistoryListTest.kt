/*
 * Checks under Robolectric that the Planner tab's history pager lists what was put into History
 * before the app starts, and that a swiped location row leaves History. Each test fills History,
 * then calls planner() to start the app with optional setting overrides and open the tab. It then
 * reads rows through rowsOf(), which turns the pager to the page for a source, finds that page's
 * HistoryFragment among all nested fragments and lays out its RecyclerView so the rows exist as
 * child views. History is reset before and after every test.
 */
package ellazo

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History
import de.talnolor.main.AppLaunch
import de.talnolor.main.AppLaunch.texts
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.history.view.ConnectionHistoryItemView
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView
import de.talnolor.ui.history.view.LocationHistoryItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The history lists' job in the planner's history tabs (CONN_REQUEST_HISTORY_TABS, Planner tab): HistoryFragment
 * shows the stored items of its history (HistoryAdapter's rows), a location as a LocationHistoryItemView, a
 * connection request as a ConnectionRequestHistoryItemView, a stored connection as a ConnectionHistoryItemView
 * (from and to).
 */
@RunWith(RobolectricTestRunner::class)
class HistoryListTest {

    private val station = Location("Gate 10", Location.TYP_STATION, GeoPoint(52510000, 13390000), stationNumber = 8010)
    private val airport = Location("Airport", Location.TYP_STATION, GeoPoint(52360000, 13500000), stationNumber = 8001)
    /**
     * Page order of the history pager as rowsOf() uses it: a source's index here is the page it
     * selects, e.g. CONNECTION_REQUEST is page 1.
     */
    private val tabs = listOf(HistoryDataSource.LOCATION, HistoryDataSource.CONNECTION_REQUEST, HistoryDataSource.CONNECTION)

    /**
     * Carrying both annotations, the reset runs before and after each test.
     */
    @Before
    @After
    fun resetHistory() = History.resetRepositories()

    /** Starts the app (with [settings] over the shipped configuration) and opens the Planner tab. */
    private fun planner(vararg settings: Pair<String, String>): TalnolorApp {
        val app = RuntimeEnvironment.getApplication()
        // The MainConfig is built and not kept. Map.plus lets each pair in settings replace a
        // loaded value with the same key, e.g. "HISTORY_SWIPE_TO_DELETE_ENABLED" to "1" overrides
        // the loaded one.
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + settings, app))
        val activity = AppLaunch.start()
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag(ConnectionSearch.tag)].performClick()
        AppLaunch.settle()
        return activity
    }

    /**
     * Flattens the fragment tree depth-first, each fragment before its children, so a
     * HistoryFragment nested at any depth is found.
     */
    private fun fragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { fragments(it) }

    /** Returns the rows of the history tab that lists [source]. */
    private fun rowsOf(activity: TalnolorApp, source: HistoryDataSource): List<View> {
        val screen = activity.talnolorViewNavigation.getMainFragment()!!
        // false turns the page without smooth scrolling; settle() lets the change take effect
        // before the fragments are searched.
        screen.requireView().findViewById<ViewPager2>(R.id.tabhost_history).setCurrentItem(tabs.indexOf(source), false)
        AppLaunch.settle()
        // single() fails the test unless exactly one HistoryFragment has this source.
        val list = fragments(screen).filterIsInstance<HistoryFragment>().single { it.historyDataSource.value == source }
            .requireView().findViewById<RecyclerView>(R.id.history_recycler_view)
        // RecyclerView attaches row views only during layout; an exact 1080 by 1920 size lets it
        // attach as many rows as fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun storedLocationsRequestsAndConnectionsAreListed() {
        History.add(station)
        History.add(RequestParams2(station, airport, null))
        // A minimal stored connection between TestConnection's two stops, written as JSON and
        // parsed by TalnolorJson, with empty "cs" and "msg" arrays.
        History.add(TalnolorJson.parseJsonObject(JsonObject().apply {
            add("depSt", TalnolorJson.stopToJson(TestConnection.from))
            add("arrSt", TalnolorJson.stopToJson(TestConnection.to))
            addProperty("depDate", "2026-12-13")
            addProperty("dur", 45)
            addProperty("trCnt", 0)
            addProperty("ecoValue", 0.0)
            addProperty("sotAllowed", false)
            add("cs", JsonArray())
            add("msg", JsonArray())
        }.toString()), Timestamp())
        val activity = planner()

        val locationRows = rowsOf(activity, HistoryDataSource.LOCATION)
        assertEquals(2, locationRows.size)
        assertTrue(locationRows.all { it is LocationHistoryItemView })
        // The texts of all rows are the failure message, so a miss shows what was listed.
        assertTrue(locationRows.map { texts(it) }.toString(), locationRows.any { "Gate 10" in texts(it) })

        val requestRows = rowsOf(activity, HistoryDataSource.CONNECTION_REQUEST)
        assertEquals(1, requestRows.size)
        assertTrue(requestRows[0] is ConnectionRequestHistoryItemView)
        assertTrue(texts(requestRows[0]).containsAll(listOf("Gate 10", "Airport")))

        val connectionRows = rowsOf(activity, HistoryDataSource.CONNECTION)
        assertEquals(1, connectionRows.size)
        assertTrue(connectionRows[0] is ConnectionHistoryItemView)
        assertTrue(texts(connectionRows[0]).toString(), texts(connectionRows[0]).containsAll(listOf("Main Station", "Airport")))
    }

    @Test
    fun aSwipedLocationRowLeavesTheHistory() {
        History.add(station)
        // Swipe-to-delete is switched on only for this test, through planner()'s overrides.
        val activity = planner("HISTORY_SWIPE_TO_DELETE_ENABLED" to "1")
        val row = rowsOf(activity, HistoryDataSource.LOCATION).single() as LocationHistoryItemView

        // Calls the row's swipe listener directly instead of simulating a touch gesture.
        row.swipeListener.onSwipe(row)
        AppLaunch.settle()

        // History itself must hold no location afterwards, not only the list.
        assertEquals(emptyList<String>(), History.getLocationHistory().items.map { it.data.location.name })
        // Checks by type rather than by count, so rows of other view types may remain.
        assertTrue(rowsOf(activity, HistoryDataSource.LOCATION).none { it is LocationHistoryItemView })
    }
}
