package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A stop's departures page (`LocationDeparturesPageFragment`, a page of the home screen's nearby departures), in the
 * started app: it loads the stop's board from the journey-planner stand-in (stubs/hciserver) into its list, a product
 * filter that leaves no row shows its message, and a tap on a row opens the stop's board screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class LocationDeparturesPageTest {

    @get:Rule
    val planner = HciServerRule(history = true)

    @Test
    fun aStopsPageListsItsDeparturesAndATapOpensItsBoard() {
        val activity = AppLaunch.start()
        val stop = Location("Hauptbahnhof", Location.TYP_STATION, stationNumber = 9000001, remoteId = "A=1@O=Hauptbahnhof@L=9000001@")
        val page = LocationDeparturesPageFragment.Factory.create(stop)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        BoardFlow.settleUntil { page.adapter.count > 1 }
        assertTrue(page.errorText!!.text.toString(), page.adapter.count > 1)

        val entries = page.adapter.items
        assertTrue(entries.all { it.stop.location.name == "Hauptbahnhof" })
        assertEquals(View.VISIBLE, page.productList!!.visibility)
        assertEquals(View.GONE, page.errorText!!.visibility)

        // a filter on a product class that no departure has leaves the page's message
        val classes = entries.fold(0) { all, entry -> all or entry.journey.product.productClass }
        page.applyFilter(Int.MAX_VALUE and classes.inv())
        AppLaunch.idle()
        assertEquals(activity.getString(R.string.haf_hint_stationlist_no_result_matching_filter), page.errorText!!.text.toString())
        page.applyFilter(0)
        AppLaunch.idle()

        val list = page.productList!!
        AppLaunch.assertOnScreen(page.locationHead!!.titleView, list.getChildAt(0))
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        BoardFlow.settleUntil { BoardFlow.top(activity) is StationTableOverviewScreen }
        val board = BoardFlow.top(activity) as StationTableOverviewScreen
        assertEquals("Hauptbahnhof", board.viewModel.currentLocation.name)
        assertEquals("Hauptbahnhof", History.getLocationHistory().items.single().data.location.name)
    }
}
