package ellazo

import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.CombinedConnectionDeparture
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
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
 * screen, its second the station board request, whose stop picked in the location search shows its board.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class CombinedConnectionDepartureJobTest {

    @get:Rule
    val planner = HciServerRule(stationTable = true)

    @Test
    fun theDeparturesTabShowsThePickedStopsBoard() {
        val activity = AppLaunch.start()
        CombinedConnectionDeparture.execute(activity, activity.talnolorViewNavigation)
        AppLaunch.settle()
        val combined = BoardFlow.top(activity) as ConnectionDepartureScreen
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
}
