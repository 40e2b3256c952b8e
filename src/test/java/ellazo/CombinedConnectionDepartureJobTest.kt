package ellazo

import android.view.View
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.CombinedConnectionDeparture
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import haf.ConnectionDepartureScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The combined planner and departures screen from the app's start: no menu holds its action
 * (CombinedConnectionDeparture), so it runs on the started app's navigator; its first tab is the planner's request
 * screen, whose From and To take the places picked in the location search, its second the station board request,
 * whose stop picked in the location search shows its board.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class CombinedConnectionDepartureJobTest {

    @get:Rule
    val planner = HciServerRule(stationTable = true, request = true)

    /** Opens the combined screen by its action on the started app. */
    private fun open(activity: TalnolorApp): ConnectionDepartureScreen {
        CombinedConnectionDeparture.execute(activity, activity.talnolorViewNavigation)
        AppLaunch.settle()
        return BoardFlow.top(activity) as ConnectionDepartureScreen
    }

    @Test
    fun theDeparturesTabShowsThePickedStopsBoard() {
        val activity = AppLaunch.start()
        val combined = open(activity)
        assertTrue(combined.childFragmentManager.fragments.any { it is ConnectionRequestScreen && it.isResumed })

        AppLaunch.assertOnScreen(combined.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        combined.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        fun departures() = combined.childFragmentManager.fragments.filterIsInstance<StationTableFragment>().singleOrNull { it.view != null }
        // the pager scrolls to the tab and lays its page out
        BoardFlow.settleUntil { departures() != null }
        val request = departures()!!
        val search = BoardFlow.search(activity, request, "Haupt")
        BoardFlow.rows(search.requireView().findViewById(R.id.list_location_results)).single { BoardFlow.name(it) == "Hauptbahnhof" }.performClick()
        BoardFlow.settleUntil { BoardFlow.top(activity) === combined }
        // the combined screen shows its tabs again, the departures tab still chosen
        BoardFlow.settleUntil { departures() != null }
        val board = BoardFlow.searchBoard(activity, departures()!!)
        assertEquals("Hauptbahnhof", StationTableSource.value.start!!.name)
        assertTrue((BoardFlow.resultScreen(board).stationList?.adapter?.itemCount ?: 0) > 1)
        AppLaunch.assertOnScreen(BoardFlow.resultScreen(board).stationList!!.getChildAt(0))
    }

    @Test
    fun thePlannerTabTakesThePlacesPickedForFromAndToAndSearchesThem() {
        val activity = AppLaunch.start()
        val combined = open(activity)
        // the planner tab shown: coming back from the search makes the combined screen's tabs again
        fun request() = combined.childFragmentManager.fragments.filterIsInstance<ConnectionRequestScreen>().singleOrNull { it.isResumed }
        fun field(id: Int) = request()!!.requireView().findViewById<RequestInputField>(id)
        fun pick(id: Int, typed: String, name: String) {
            AppLaunch.assertOnScreen(field(id).getChildAt(1))
            val search = BoardFlow.search(activity, field(id).getChildAt(1), typed)
            val row = BoardFlow.rows(search.requireView().findViewById(R.id.list_location_results)).single { BoardFlow.name(it) == name }
            AppLaunch.assertOnScreen(row)
            row.performClick()
            BoardFlow.settleUntil { BoardFlow.top(activity) === combined && request() != null }
        }
        pick(R.id.input_start, "Nord", "Nordpark")
        assertTrue("Nordpark" in AppLaunch.texts(field(R.id.input_start)))
        pick(R.id.input_target, "Haf", "Hafen")
        assertTrue("Hafen" in AppLaunch.texts(field(R.id.input_target)))
        assertTrue("Nordpark" in AppLaunch.texts(field(R.id.input_start)))

        val searchButton = request()!!.requireView().findViewById<View>(R.id.button_search_default)
        AppLaunch.assertOnScreen(searchButton)
        searchButton.performClick()
        BoardFlow.settleUntil { BoardFlow.top(activity) is ConnectionOverviewFragment }
        fun connections() = BoardFlow.connections(BoardFlow.top(activity) as ConnectionOverviewFragment)
        BoardFlow.settleUntil { connections().isNotEmpty() }
        assertTrue(connections().isNotEmpty())
        assertTrue(connections().all { it.departureStop.location.name == "Nordpark" && it.arrivalStop.location.name == "Hafen" })
    }
}
