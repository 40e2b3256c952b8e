/*
 * Checks that links of the app's own scheme reach the app that is already running and change its
 * screens. The helper open() starts the app, confirms through the package manager that the link
 * resolves to TalnolorApp, and sends it to that activity. It returns the activity from the launch,
 * so every assertion reads state that the running app changed, not a fresh instance. The tests
 * then read the navigation's current stack and main fragment, the station table's request and the
 * connection request store. These cover departures, a trip query, an ambiguous stop name and an
 * unknown host.
 */
package de.talnolor.android

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.ui.view.LocationView
import ellazo.ConnectionOverviewFragment
import ellazo.ConnectionRequestStore
import ellazo.HomeScreenFragment
import ellazo.LocationVerifyFragment
import ellazo.RequestParams
import ellazo.StationTableResultScreen
import ellazo.StationTableSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * The app's links: a link of the app's scheme, resolved to TalnolorApp through the manifest, reaches the
 * running app, whose intent handling hands it to its UriRequestHandler (JourneyProductsUriHandler).
 */
@RunWith(RobolectricTestRunner::class)
class LinkJobTest {

    /**
     * A JUnit rule that runs around each test; both its request and stationTable flags are on
     * because the tests here query trips as well as a departures board.
     */
    @get:Rule
    val planner = HciServerRule(request = true, stationTable = true)

    /**
     * Returns the activity started by AppLaunch.start(), not one created for the link, so the link
     * must be delivered to the app that is already running.
     */
    private fun open(link: String): TalnolorApp {
        val activity = AppLaunch.start()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // A null here means that no intent filter in the manifest matches the link, and the test
        // fails with a NullPointerException before any screen is checked.
        val target = activity.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(TalnolorApp::class.java.name, target.name)
        // The class name makes the intent explicit, so it goes to exactly the activity that
        // resolution found; settle() then lets the app handle it.
        activity.startActivity(intent.setClassName(target.packageName, target.name))
        AppLaunch.settle()
        return activity
    }

    @Test
    fun departuresLinkShowsTheStopsBoard() {
        val activity = open("talnolor://stboard?input=Hauptbahnhof&date=14.12.2026&time=08:00&start=1")

        assertSame(StationTable, activity.talnolorViewNavigation.currentStack)
        // Collects the top-level fragments plus one level of their child fragments; single() fails
        // if the board is missing or present twice.
        val board = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<StationTableResultScreen>().single()
        // Polls for up to 20 seconds until the list has at least two rows; the loop also ends at
        // the deadline, and the assertion below then reports the failure.
        val deadline = System.currentTimeMillis() + 20_000
        while ((board.stationList?.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            AppLaunch.settle()
        }
        assertTrue(board.stationList!!.adapter!!.itemCount > 1)
        // The board's request must name the stop from the link's input parameter.
        assertEquals("Hauptbahnhof", (StationTableSource.getRequestVO() as RequestParams).start?.name)
    }

    @Test
    fun tripQueryLinkOpensThePlannerWithItsStops() {
        val activity = open("talnolor://query?S=Hauptbahnhof&Z=Airport&time=08:00")

        // A query link switches to the connection-search stack and puts its request screen on top,
        // with S as start and Z as target.
        assertSame(ConnectionSearch, activity.talnolorViewNavigation.currentStack)
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is ConnectionRequestScreen)
        val request = ConnectionRequestStore.request.get()
        assertEquals("Hauptbahnhof" to "Airport", request.start?.name to request.target?.name)
        assertEquals(8, request.date!!.getField(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun tripQueryLinkCarriesItsDateDirectionAndProducts() {
        open("talnolor://query?S=Hauptbahnhof&Z=Flughafen&date=5.3.27&time=07:45&timeSel=arrive&journeyProducts=5")

        val request = ConnectionRequestStore.request.get()
        // the products' bit mask, lowest bit first; a two-digit year is this century's
        assertEquals("10100000000000", request.products)
        // The date 5.3.27 becomes year 2027, month 3 and day 5, and the time 07:45 becomes hour 7
        // and minute 45.
        assertEquals(listOf(2027, 3, 5, 7, 45), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
            .map { request.date!!.getField(it) })
        // timeSel=arrive turns the request into an arrival request.
        assertFalse(request.isDepart)
    }

    @Test
    fun aStopNameOfSeveralStopsIsPickedFromTheirList() {
        // The name Hafen matches several stops, so the app shows a verification list instead of
        // searching.
        val activity = open("talnolor://query?S=Hafen&Z=Nordpark&start=1")

        val verify = activity.talnolorViewNavigation.getMainFragment() as LocationVerifyFragment
        val list = verify.requireView().findViewById<RecyclerView>(R.id.list_locations)
        // The RecyclerView creates its rows only during layout, and nothing lays it out in this
        // test, so it is measured and placed by hand with enough height for every row.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        AppLaunch.settle()
        val rows = (0 until list.childCount).map { list.getChildAt(it) as LocationView }
        // The list holds exactly two rows, in this order; rows[1] below is therefore Flughafen.
        assertEquals(listOf("Hafen", "Flughafen"), rows.map { it.titleView.text.toString() })
        rows[1].performClick()
        AppLaunch.settle()

        // the picked stop, resolved, starts the search
        val start = ConnectionRequestStore.request.get().start!!
        // isToRefine false means that the picked stop no longer needs a choice, so the request can
        // run, and the overview screen follows.
        assertEquals("Flughafen" to false, start.name to start.isToRefine)
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is ConnectionOverviewFragment)
    }

    @Test
    fun aLinkOfAnotherHostLeavesTheAppWhereItIs() {
        // An unknown host must leave the app on its home stack and home screen.
        val activity = open("talnolor://nothing?input=Hauptbahnhof")

        assertSame(Home, activity.talnolorViewNavigation.currentStack)
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is HomeScreenFragment)
    }
}
