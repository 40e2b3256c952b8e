/*
 * Runs the trip planner end to end under Robolectric, driving it through taps on real views and
 * then reading the resulting state from fragments, adapters, ConnectionRequestStore or the
 * navigation service. Most tests chain the same helpers: openPlanner starts the app and shows the
 * request screen, enterTrip fills the via screen through pick, chooseTime sets the date and time
 * dialogs, and search waits for the overview's connections; plannedTrip strings these together.
 * The activity and navigation fields are shared between these helpers: activity is set when the
 * app starts and navigation is set by openDetails, so screen(), back() and the navigation checks
 * only work after those calls. Static caches are cleared before and after each test, and the rule
 * resets the planner's repositories, so no test inherits another's profiles, definitions or
 * running connection.
 */
package ellazo

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.ComponentName
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import de.talnolor.main.AppLaunch.texts
import de.talnolor.main.HciServerRule
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.utils.getRequestParams
import de.talnolor.data.Stop
import de.talnolor.data.Timestamp
import de.talnolor.app.MainConfig
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.data.history.History
import de.talnolor.googlemap.component.GoogleMapComponent
import de.talnolor.navigation.NavigationService
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.ui.planner.screen.ViaEditScreen
import de.talnolor.ui.view.BarGraphProductsView
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.ConnectionView
import de.talnolor.ui.view.ExpandView
import de.talnolor.ui.view.ProductLineView
import de.talnolor.ui.view.StopLineView
import de.talnolor.utils.StringUtils
import androidx.core.view.isVisible
import de.talnolor.utils.options.RequestOptionsUtils
import mapengine.StandInMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.time.LocalDate
import kotlin.Unit

/**
 * The trip planner from the app's start: the bottom bar's planner tab shows the request screen, its
 * via button the via screen, whose rows take start, vias and destination from the location search
 * (the journey-planner stand-in, stubs/hciserver, answers); the request's own start and destination fields
 * open that search too, its date and time button the date and time choice, the search button the connections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class TripPlannerJobTest {

    /**
     * Wraps every test; according to the class comment, location searches and connection searches
     * are answered through it, and the start() comment notes that it resets the repositories and
     * database left by an earlier test's app.
     */
    @get:Rule
    val planner = HciServerRule(history = true, request = true, database = true)
    /**
     * Set by openPlanner or by a direct AppLaunch.start; screen(), back() and every getString
     * below read it, so a helper called before the app starts throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: TalnolorApp

    /**
     * Clearing the active connection here is what lets the navigate test assert that no
     * stop-the-running-navigation dialog appears when its button is tapped.
     */
    @Before
    fun start() {
        // no connection under navigation (the rule reset the repositories and database of an earlier test's app, which hold its connection)
        History.getActiveConnectionRepository().deleteAll()
    }

    /**
     * Running on both sides means a test that fails halfway still leaves nothing behind, and the
     * first test of the class also starts clean after other suites.
     */
    @Before
    @After
    fun stop() {
        // the options screen's definitions, parsed under a test's configuration, and the profiles of its app (an
        // earlier test's app may have left them)
        RequestOptionsUtils.uiDefinitionCache.clear()
        // Set by reflection on the field's name, so renaming that static field makes
        // ReflectionHelpers throw and every test fail at setup.
        ReflectionHelpers.setStaticField(ProfileRepositoryProvider::class.java, "profileProvider", null)
    }

    /** Sets configuration values over the shipped ones (for the options screen's definitions, read afresh). */
    private fun configure(vararg values: Pair<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        // The given pairs are added after the loaded values, so they come last in the combined
        // settings; the constructed MainConfig is not kept in any variable.
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + values, app))
        // The cache is cleared after the new settings are in place, so the options screen parses
        // its definitions under them and not from entries parsed under the shipped values.
        RequestOptionsUtils.uiDefinitionCache.clear()
        ReflectionHelpers.setStaticField(ProfileRepositoryProvider::class.java, "profileProvider", null)
    }

    /**
     * Polls done() for up to 20 seconds of wall time; on timeout it simply returns, and the
     * caller's next assertion is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        // Each round sleeps 20 ms of real time, which lets background threads progress, and then
        // advances the paused main looper by 100 ms so that their posted results run; a full
        // timeout is therefore at most about 1000 rounds.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * The `!!` throws if no main fragment is shown; every screen cast in this class goes through
     * here, so a ClassCastException means another screen is on top.
     */
    private fun screen() = activity.talnolorViewNavigation.getMainFragment()!!

    /**
     * The 360dp width at xxhdpi (3 px per dp) is 1080 px; the 8000 px height lets the list bind
     * rows far below the fold, so getChildAt and findViewHolderForAdapterPosition find them. Each
     * call measures and lays out again, so rows added since the last call show up.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }

    /** A request field takes its taps on its overlay. */
    private fun tap(field: RequestInputField) = field.getChildAt(1).performClick()

    /** Opens the planner tab of the started app. */
    private fun openPlanner(): ConnectionRequestScreen {
        activity = AppLaunch.start()
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        // The tab's own view is clicked, as a user would tap it, instead of switching fragments
        // directly.
        bar.tabs[bar.indexOfTag("connection")].performClick()
        AppLaunch.settle()
        return screen() as ConnectionRequestScreen
    }

    /** Types into the location search that is shown and taps the match of that name. */
    private fun pick(typed: String, name: String) {
        // The cast fails unless the location search is the screen on top, so the caller must
        // already have tapped a field.
        val search = screen() as ViaInputFragment
        search.inputEditText!!.setText(typed)
        // Waits for any suggestions at all, not for the named one; a missing adapter counts as
        // zero.
        idleUntil { (search.adapter?.suggestions?.size ?: 0) > 0 }
        // The rows are then matched on their exact name text with single(), which throws if no row
        // or more than one row carries that name.
        val list = laidOut(search.requireView().findViewById(R.id.list_location_results))
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_location_name)?.text?.toString() == name }
            .performClick()
        AppLaunch.settle()
    }

    /** Returns the via screen's rows: start, vias, destination. */
    private fun viaRow(via: ViaEditScreen, index: Int): ViaViewHolder {
        val list = laidOut(via.requireView().findViewById(R.id.list_via_edit_itinerary))
        // Negative indexes count from the end: with start, one via and destination, itemCount is
        // 3, so -1 becomes position 2.
        val position = if (index < 0) list.adapter!!.itemCount + index else index
        // The cast fails if that position has no bound view holder, which is why the list is laid
        // out first.
        return list.findViewHolderForAdapterPosition(position) as ViaViewHolder
    }

    /** Start, destination and (where given) a via, entered on the via screen that the request screen opens. */
    private fun enterTrip(request: ConnectionRequestScreen, start: String, target: String, via: String? = null) {
        // The via screen is used even for start and destination, so this path also covers the
        // rows' own search buttons.
        request.requireView().findViewById<View>(R.id.button_via).performClick()
        AppLaunch.settle()
        val viaScreen = screen() as ViaEditScreen
        // Row 0 is the start; the last row is the destination, and row 1 is the via row the screen
        // already shows.
        tap(viaRow(viaScreen, 0).inputField)
        AppLaunch.settle()
        // Only the first four characters are typed, e.g. "Hauptbahnhof" becomes "Haup", so the
        // suggestions must still include the full name for pick to find it.
        pick(start.take(4), start)
        tap(viaRow(viaScreen, -1).inputField)
        AppLaunch.settle()
        pick(target.take(4), target)
        // The via is entered after start and destination, so with no via given the screen's via
        // row stays empty and is not handed back to the request.
        if (via != null) {
            tap(viaRow(viaScreen, 1).inputField)
            AppLaunch.settle()
            pick(via.take(4), via)
        }
        // Done returns to the request screen, which the caller still holds as request.
        viaScreen.requireView().findViewById<View>(R.id.button_via_edit_done).performClick()
        AppLaunch.settle()
    }

    /**
     * Day of the planned trips: tomorrow, so that a trip's connection is still to come (navigation follows only those).
     */
    private val day = LocalDate.now().plusDays(1)

    /** The date and time choice that the request's date and time button opens: [day] at [hour]:[minute]. */
    private fun chooseTime(request: ConnectionRequestScreen, day: LocalDate, hour: Int, minute: Int) {
        val button = request.requireView().findViewById<TextView>(R.id.button_datetime)
        AppLaunch.assertOnScreen(button)
        // Checks the button's plain label before tapping, so each call expects the default text.
        assertEquals("Date and time", button.text.toString())
        button.performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, so January, with
        // monthValue 1, is passed as 0.
        date.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        AppLaunch.assertOnScreen(date.getButton(DialogInterface.BUTTON_POSITIVE))
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After idling, the latest dialog must be the time picker that confirming the date opened;
        // the cast below fails if no second dialog appeared.
        AppLaunch.idle()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(hour, minute)
        AppLaunch.assertOnScreen(time.getButton(DialogInterface.BUTTON_POSITIVE))
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.settle()
    }

    /** Taps the search button and waits for the overview's connections. */
    private fun search(request: ConnectionRequestScreen): ConnectionOverviewFragment {
        // For a search with no result, settle() alone is not enough: the wait below would run out,
        // which is why the no-connection test taps the button itself.
        request.requireView().findViewById<View>(R.id.button_search_default).performClick()
        AppLaunch.settle()
        val overview = screen() as ConnectionOverviewFragment
        // Returns once any connection is loaded, not necessarily every one of them.
        idleUntil { BoardFlow.connections(overview).isNotEmpty() }
        return overview
    }

    /**
     * Laid out again on each call, so pages added by later or earlier taps are bound before rows
     * are read.
     */
    private fun overviewList(overview: ConnectionOverviewFragment) = laidOut(overview.requireView().findViewById(R.id.list_connection))

    /**
     * Departure times are whole numbers, as 804 for 08:04 and 2350 for 23:50 in the tests show, so
     * comparing them as ints orders them by time of day.
     */
    private fun departures(overview: ConnectionOverviewFragment) = BoardFlow.connections(overview).map { it.departureStop.departureTime }

    /** Opens the planner, enters the trip from Hauptbahnhof to Rathaus on [day] at 08:00 and searches. */
    private fun plannedTrip(via: String? = null, options: (ConnectionRequestScreen) -> Unit = {}): ConnectionOverviewFragment {
        val request = openPlanner()
        enterTrip(request, "Hauptbahnhof", "Rathaus", via)
        // The hook runs after the trip is entered and before the time is chosen, so option changes
        // it makes are in the request the search sends.
        options(request)
        chooseTime(request, day, 8, 0)
        return search(request)
    }

    /** Returns the products of the lines that a connection rides. */
    private fun rides(connection: Connection) = (0 until connection.sectionCount)
        .mapNotNull { (connection.getSection(it) as? JourneyCardData)?.journey?.product }

    /** Returns the lines (product names) that a connection rides. */
    private fun lines(connection: Connection) = rides(connection).map { it.name }

    @Test
    fun aTripBetweenTwoStopsListsItsConnectionsFromTheChosenTime() {
        // The hook sees the request screen before the time is set and the search starts.
        val overview = plannedTrip { request ->
            // the request's switch-direction button says what it does
            assertEquals("Swap start and destination", request.requireView().findViewById<View>(R.id.button_switch_direction).contentDescription.toString())
        }

        val found = BoardFlow.connections(overview)
        // At least three connections are expected for this pair of stops.
        assertTrue(found.size >= 3)
        assertTrue(found.all { it.departureStop.location.name == "Hauptbahnhof" && it.arrivalStop.location.name == "Rathaus" })
        // the U2 from Hauptbahnhof (4 past, every 10 minutes) reaches Rathaus 4 minutes later
        assertEquals(804, found[0].departureStop.departureTime)
        // Arrival 808 is the departure 804 plus the 4 minutes of the ride.
        assertEquals(808, found[0].arrivalStop.arrivalTime)
        // Equal only if the list was already in ascending order; equal neighbouring times still
        // pass.
        assertEquals(departures(overview).sorted(), departures(overview))
        // The day's ISO form with its dashes removed is matched against yyyyMMdd; Locale.ROOT
        // keeps the digits plain ASCII.
        assertEquals(day.toString().replace("-", ""), found[0].departureDate.format("yyyyMMdd", java.util.Locale.ROOT))
        val view = overview.requireView()
        // AppLaunch.assertOnScreen is given the start, target and first row views together.
        AppLaunch.assertOnScreen(view.findViewById(R.id.text_start), view.findViewById(R.id.text_target), views(overviewList(overview)).filterIsInstance<ConnectionView>().first())
        assertEquals("Hauptbahnhof", view.findViewById<TextView>(R.id.text_start).text.toString())
        assertEquals("Rathaus", view.findViewById<TextView>(R.id.text_target).text.toString())
        // each row draws its connection's route diagram: one part a section, side by side across the row
        val diagrams = views(overviewList(overview)).filterIsInstance<BarGraphProductsView>()
        // One diagram per connection; zip then pairs the rows with the connections in list order.
        assertEquals(found.size, diagrams.size)
        for ((diagram, connection) in diagrams.zip(found)) {
            val parts = diagram.sectionMetrics.sections
            assertEquals(connection.sectionCount, parts.size)
            assertTrue(parts.all { it.width > 0 })
            // The parts must tile without gaps or overlap: widths 30 and 50 starting at 0 give
            // offsets 0 and 30, and a third part would have to start at 80.
            assertTrue(parts.zipWithNext().all { (a, b) -> b.offset == a.offset + a.width })
        }
    }

    @Test
    fun theStartAndDestinationFieldsTakeTheirPlacesFromTheSearch() {
        val request = openPlanner()
        fun field(id: Int) = request.requireView().findViewById<RequestInputField>(id)
        fun searchButton() = request.requireView().findViewById<View>(R.id.button_search_default)
        // The overlay child of the field is checked, since that is the view tap() clicks.
        AppLaunch.assertOnScreen(field(R.id.input_start).getChildAt(1))
        tap(field(R.id.input_start))
        AppLaunch.settle()
        // "Nord" is typed and the suggestion named "Nordpark" is picked.
        pick("Nord", "Nordpark")
        assertTrue("Nordpark" in texts(field(R.id.input_start)))

        // without a destination the search says so and does not run
        AppLaunch.assertOnScreen(searchButton())
        searchButton().performClick()
        AppLaunch.settle()
        // The toast text is compared with the app's own string, so the test follows the string
        // resource.
        assertEquals(activity.getString(R.string.haf_error_input_incomplete_target), ShadowToast.getTextOfLatestToast())
        // The request screen is still on top, so no overview was opened.
        assertTrue(screen() is ConnectionRequestScreen)

        AppLaunch.assertOnScreen(field(R.id.input_target).getChildAt(1))
        tap(field(R.id.input_target))
        AppLaunch.settle()
        pick("Haf", "Hafen")
        assertTrue("Hafen" in texts(field(R.id.input_target)))
        // Picking the destination must leave the start that was chosen earlier.
        assertTrue("Nordpark" in texts(field(R.id.input_start)))
        chooseTime(request, day, 8, 0)
        AppLaunch.assertOnScreen(searchButton())
        val found = BoardFlow.connections(search(request))
        assertTrue(found.isNotEmpty())
        assertTrue(found.all { it.departureStop.location.name == "Nordpark" && it.arrivalStop.location.name == "Hafen" })
        // 800 is 08:00 in the time form used here, so no connection may leave before the chosen
        // time.
        assertTrue(found.all { it.departureStop.departureTime >= 800 })
        assertEquals(day.toString().replace("-", ""), found[0].departureDate.format("yyyyMMdd", java.util.Locale.ROOT))
    }

    @Test
    fun aConnectionPastMidnightCountsOneDayOn() {
        val request = openPlanner()
        enterTrip(request, "Universität", "Hauptbahnhof")
        // 23:50 on the trip day, so a ride from then runs past midnight.
        chooseTime(request, day, 23, 50)
        val overview = search(request)

        // the U2 from Universität at 23:50 reaches Hauptbahnhof at 00:01: its row tells the one day on
        val row = views(overviewList(overview)).filterIsInstance<ConnectionView>().first()
        // Both values sit in one list, so a failure message shows the departure and the day-change
        // text together.
        assertEquals(listOf(2350, "+1 day"), listOf(BoardFlow.connections(overview)[0].departureStop.departureTime,
            row.findViewById<TextView>(R.id.text_connection_daychange).text.toString()))
    }

    @Test
    fun laterAndEarlierConnectionsArePagedIn() {
        val overview = plannedTrip()
        val first = departures(overview)

        // The later button is a row of the list itself, so it is searched for inside the laid-out
        // list.
        overviewList(overview).findViewById<View>(R.id.button_later).performClick()
        // The tap loads asynchronously; the wait ends once the list has grown.
        idleUntil { departures(overview).size > first.size }
        val withLater = departures(overview)
        // The first page must stay unchanged as the prefix, e.g. [804, 814, 824] followed by later
        // entries.
        assertEquals(first, withLater.take(first.size))
        // Strictly later than the last departure already shown, so the pages do not overlap.
        assertTrue(withLater.drop(first.size).all { it > first.last() })

        AppLaunch.assertOnScreen(overviewList(overview).findViewById(R.id.button_earlier))
        overviewList(overview).findViewById<View>(R.id.button_earlier).performClick()
        idleUntil { departures(overview).size > withLater.size }
        val withEarlier = departures(overview)
        // The earlier page goes in front, so the list from before becomes the suffix.
        assertEquals(withLater, withEarlier.takeLast(withLater.size))
        // Every added entry leaves before the first departure of the original page.
        assertTrue(withEarlier.dropLast(withLater.size).all { it < first.first() })
    }

    @Test
    fun aViaStopAndChangedProductsShapeTheConnections() {
        // Filled inside the hook, which runs before the loop below reads it.
        lateinit var groups: List<de.talnolor.data.ProductFilterOption>
        val overview = plannedTrip(via = "Südbahnhof") { request ->
            // the request names its one via
            assertEquals("Via Südbahnhof", request.requireView().findViewById<TextView>(R.id.text_via_description).text.toString())
            AppLaunch.assertOnScreen(request.requireView().findViewById(R.id.text_via_description), request.requireView().findViewById(R.id.button_via),
                request.requireView().findViewById(R.id.button_options), request.requireView().findViewById(R.id.button_search_default))
            request.requireView().findViewById<View>(R.id.button_options).performClick()
            AppLaunch.settle()
            val options = screen() as ConnectionOptionsFragment
            // the product group with the underground's name and icon is switched off
            val products = options.requireView().findViewById<CustomListView>(R.id.list_products)
            val adapter = products.adapter as ProductAdapter
            groups = adapter.filterOptions
            // indexOfFirst returns -1 if no group has that icon, and then getChildAt returns null
            // and the click throws.
            val subway = adapter.filterOptions.indexOfFirst { it.icon?.iconResource == "prod_ubahn" }
            AppLaunch.assertOnScreen(products.getChildAt(subway))
            products.getChildAt(subway).performClick()
            AppLaunch.settle()
            // Going back returns to the request screen before the hook ends, since plannedTrip
            // chooses the time there next.
            activity.onBackPressedDispatcher.onBackPressed()
            AppLaunch.settle()
        }

        val found = BoardFlow.connections(overview)
        assertTrue(found.isNotEmpty())
        for (connection in found) {
            // S1 to Südbahnhof, then the tram 5 to Rathaus; the direct U2 is left out
            assertEquals(listOf("S1", "STR 5"), lines(connection))
            // The first section must arrive at the via stop.
            assertEquals("Südbahnhof", connection.getSection(0).arrival.location.name)
            // each line's icon is that of the product group that holds its class
            for (product in rides(connection)) {
                // Kotlin binds the infix `and` tighter than `!=`, so this tests (group value and
                // product class) != 0; e.g. a group value of 192 holds class 128.
                assertTrue(groups.single { it.icon?.iconResource == product.icon.iconResource }.valueAsInt() and product.productClass != 0)
            }
        }
        // the rides run from the request's start to its destination: the rows name no first and last stop of their own
        val stopTexts = views(overviewList(overview)).filter { it.id == R.id.text_connection_first_stop || it.id == R.id.text_connection_last_stop }
        // Two hidden texts per row: the list length also checks that every row has both views.
        assertEquals(List(2 * found.size) { View.GONE }, stopTexts.map { it.visibility })
    }

    @Test
    fun aTripWithoutAConnectionIsToldWhy() {
        // Taps the search button itself instead of using search(), which would wait for
        // connections that never come.
        fun searchIsToldWhy(request: ConnectionRequestScreen, start: String, date: LocalDate, message: Int) {
            enterTrip(request, start, "Nordpark")
            chooseTime(request, date, 8, 0)
            request.requireView().findViewById<View>(R.id.button_search_default).performClick()
            AppLaunch.settle()
            val overview = screen() as ConnectionOverviewFragment
            val text = activity.getString(message)
            // Waits until the message appears among the overview's texts; the assertion below
            // names all texts if it does not.
            idleUntil { text in texts(overviewList(overview)) }
            assertTrue(texts(overviewList(overview)).toString(), text in texts(overviewList(overview)))
        }
        // Stadtwald to Nordpark takes the bus, the U2 and the S1: two changes, one more than the stand-in plans
        searchIsToldWhy(openPlanner(), "Stadtwald", day, R.string.haf_error_code_H_890)
        // a day outside the timetable: the server refuses the date, and the overview says so in words
        back()
        // The request screen kept from before is reused: a second enterTrip overwrites its start
        // through the via screen.
        searchIsToldWhy(screen() as ConnectionRequestScreen, "Hafen", LocalDate.of(2036, 1, 8), R.string.haf_error_code_REQUEST_INVALID)
    }

    /** Opens the request screen's options. */
    private fun openOptions(request: ConnectionRequestScreen): ConnectionOptionsFragment {
        // The options open as the screen on top; the cast checks that.
        request.requireView().findViewById<View>(R.id.button_options).performClick()
        AppLaunch.settle()
        return screen() as ConnectionOptionsFragment
    }

    /** Taps the options' product group that holds the underground's class (128), switching it off or on. */
    private fun toggleSubway(options: ConnectionOptionsFragment) {
        val products = options.requireView().findViewById<CustomListView>(R.id.list_products)
        val adapter = products.adapter as ProductAdapter
        // (value and 128) != 0 picks the first group containing the underground's class: a value
        // of 128 passes, while a value of 7 gives 0 and is skipped. A second call taps the same
        // group again, turning it back on.
        products.getChildAt(adapter.filterOptions.indexOfFirst { it.valueAsInt() and 128 != 0 }).performClick()
        AppLaunch.settle()
    }

    /**
     * The system back goes through the dispatcher, so fragments' own back handling runs.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        AppLaunch.settle()
    }

    @Test
    fun aSavedProfileIsAppliedToTheRequest() {
        val request = openPlanner()
        enterTrip(request, "Hauptbahnhof", "Rathaus")
        val options = openOptions(request)
        // The underground is switched off before saving, so that setting becomes part of the
        // profile.
        toggleSubway(options)
        assertTrue("Save profile" in texts(options.requireView().findViewById(R.id.button_profile_save)))
        options.requireView().findViewById<View>(R.id.button_profile_save).performClick()
        AppLaunch.settle()
        val save = screen() as ProfileSaveFragment
        AppLaunch.assertOnScreen(save.requireView().findViewById(R.id.input_profile_name), save.requireView().findViewById(R.id.button_profile_save_confirm))
        // The name typed here is the one the profile list must show below.
        save.requireView().findViewById<TextView>(R.id.input_profile_name).text = "Ohne U-Bahn"
        save.requireView().findViewById<View>(R.id.button_profile_save_confirm).performClick()
        AppLaunch.settle()

        // the underground on again, then the saved profile chosen from the profiles' list
        val again = screen() as ConnectionOptionsFragment
        // Switched back on, so a search without the U2 can only come from choosing the profile.
        toggleSubway(again)
        again.requireView().findViewById<View>(R.id.button_profile_select).performClick()
        AppLaunch.settle()
        // A ListView has no rows until it is measured and laid out, so 1080 by 1920 px is applied
        // here.
        val list = (screen() as ProfilesFragment).requireView().findViewById<android.widget.ListView>(R.id.list_profiles).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // Exactly one profile, so none may be left from an earlier test; the reset in stop()
        // covers that.
        assertEquals(listOf("Ohne U-Bahn"), texts(list))
        AppLaunch.assertOnScreen(list.getChildAt(0).findViewById(R.id.text_profile_name))
        list.getChildAt(0).findViewById<View>(R.id.text_profile_name).performClick()
        AppLaunch.settle()
        // The select button now names the chosen profile.
        assertTrue("Ohne U-Bahn" in texts((screen() as ConnectionOptionsFragment).requireView().findViewById(R.id.button_profile_select)))
        // Back from the options to the request screen, where the time is chosen.
        back()
        chooseTime(request, day, 8, 0)

        // the profile's products: S1 and the tram 5 by Südbahnhof, not the U2
        val found = BoardFlow.connections(search(request))
        assertTrue(found.isNotEmpty())
        assertTrue(found.all { lines(it) == listOf("S1", "STR 5") })
    }

    @Test
    fun aLineFilterLeavesItsLinesOutOfTheSearch() {
        val request = openPlanner()
        enterTrip(request, "Hauptbahnhof", "Rathaus")
        val options = openOptions(request)
        // Looked up again on each call across the whole view tree, and single() requires exactly
        // one button carrying the filter's label.
        fun filterButton() = views(options.requireView()).filterIsInstance<ComplexButton>()
            .single { activity.getString(R.string.haf_option_line_filter) in texts(it) }
        filterButton().performClick()
        AppLaunch.settle()
        val filter = screen() as LineFilterFragment
        // Exclude is selected before the line is typed.
        filter.requireView().findViewById<View>(R.id.line_filter_exclude).performClick()
        filter.lineFilterInput!!.setText("U2")
        // Back from the filter screen to the options, whose button summary should now show the
        // line.
        back()
        AppLaunch.assertOnScreen(filterButton(), filterButton().summaryView)
        // The summary view carries the excluded line's name.
        assertTrue(texts(filterButton()).any { "U2" in it })
        // A second back leaves the options for the request screen.
        back()
        chooseTime(request, day, 8, 0)

        // the search carries the filter: the U2 is left out, S1 and the tram 5 by Südbahnhof remain
        val found = BoardFlow.connections(search(request))
        assertTrue(found.isNotEmpty())
        assertTrue(found.all { lines(it) == listOf("S1", "STR 5") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tab labels are measured and broken as on a device
    fun backFromTheOverviewShowsTheRequestWithItsHistoryTabs() {
        plannedTrip()

        // Back from the overview returns to the request screen.
        activity.onBackPressedDispatcher.onBackPressed()
        AppLaunch.settle()
        val request = screen() as ConnectionRequestScreen
        // Tab 1 holds the connection history, per the comment below.
        request.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        AppLaunch.settle()

        // the connections tab lists the request just searched
        val list = laidOut(fragments(request).filterIsInstance<HistoryFragment>()
            .single { it.historyDataSource.value == HistoryDataSource.CONNECTION_REQUEST }
            .requireView().findViewById(R.id.history_recycler_view))
        // The first row is the search that was just run.
        val row = list.getChildAt(0) as ConnectionRequestHistoryItemView
        AppLaunch.assertOnScreen(request.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view, row)
        assertTrue(texts(row).containsAll(listOf("Hauptbahnhof", "Rathaus")))
        // each tab's label breaks only between words
        val tabs = request.requireView().findViewById<TabLayout>(R.id.tabs)
        for (label in (0 until tabs.tabCount).map { AppLaunch.find(tabs.getTabAt(it)!!.view, TextView::class.java)!! })
            // Every line after the first must start right after a space: for a two-word label
            // broken at line start 6, the character at index 5 must be ' '.
            assertTrue(label.text.toString(), (1 until label.layout.lineCount).all { label.text[label.layout.getLineStart(it) - 1] == ' ' })
    }

    @Test
    fun aPlacePressedOnTheMapTabBecomesTheDestination() {
        val request = openPlanner()
        // Tab 3 is the map tab.
        request.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(3)!!.view.performClick()
        AppLaunch.settle()
        // the map tab's map; the engine hands its map to the map's component
        val component = fragments(request).filterIsInstance<GoogleMapComponent>().single()
        // Built at 1080 by 1000 px with the component's own density, so map and view measures
        // agree.
        val engine = StandInMap(1080, 1000, component.resources.displayMetrics.density)
        // The test calls the component's ready listener itself, handing it the engine's map.
        component.MapReadyListener().onMapReady(engine.map)
        AppLaunch.settle()

        // a long press picks the place there, whose flyout takes it as the destination
        engine.longPress(LatLng(51.5136, 7.4653))
        // A lambda looks the button up afresh each time, because the flyout is added only after
        // the lookup.
        val asDestination = { activity.findViewById<View>(de.talnolor.android.map.R.id.button_map_flyout_mobilitymap_as_destination) }
        // isShown also requires every parent to be visible, not just the button.
        idleUntil { asDestination()?.isShown == true }
        assertTrue(asDestination().isShown)
        asDestination().performClick()
        AppLaunch.settle()

        // The destination is read from ConnectionRequestStore, not from the screen's fields.
        val target = ConnectionRequestStore.request.get().target!!.geoPoint!!
        // E6 values are millionths of a degree, so dividing by 1e6 gives degrees; the 1e-5
        // tolerance covers the rounding of that conversion.
        assertEquals(51.5136, target.latitudeE6 / 1e6, 1e-5)
        assertEquals(7.4653, target.longitudeE6 / 1e6, 1e-5)
        assertTrue(screen() is ConnectionRequestScreen)
    }

    /**
     * Depth first, each fragment before its children, so nested child fragments are found too.
     */
    private fun fragments(fragment: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { fragments(it) }

    /**
     * The same walk over views; a view that is not a ViewGroup contributes only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The via screen opened from the planner, with Südbahnhof and Marktplatz as its two vias. */
    private fun viaScreenWithTwoVias(): ViaEditScreen {
        val request = openPlanner()
        request.requireView().findViewById<View>(R.id.button_via).performClick()
        AppLaunch.settle()
        val viaScreen = screen() as ViaEditScreen
        // Row 1 is the via row the screen shows from the start.
        tap(viaRow(viaScreen, 1).inputField)
        AppLaunch.settle()
        pick("Südb", "Südbahnhof")
        // Adding a via appends a row before the destination, so the new via is row 2 and the
        // destination moves to 3; start and destination stay empty.
        viaScreen.requireView().findViewById<View>(R.id.button_add_via).performClick()
        AppLaunch.settle()
        tap(viaRow(viaScreen, 2).inputField)
        AppLaunch.settle()
        pick("Mark", "Marktplatz")
        return viaScreen
    }

    @Test
    fun aViaRowsButtonRemovesThatViaAndTheNextMovesUp() {
        val viaScreen = viaScreenWithTwoVias()

        AppLaunch.assertOnScreen(viaRow(viaScreen, 1).actionButton)
        // The action button of row 1 removes the first via, Südbahnhof.
        viaRow(viaScreen, 1).actionButton.performClick()
        AppLaunch.settle()
        // Marktplatz moves up into row 1.
        assertTrue("Marktplatz" in texts(viaRow(viaScreen, 1).itemView))
        AppLaunch.assertOnScreen(viaRow(viaScreen, 1).itemView, viaScreen.requireView().findViewById(R.id.button_via_edit_done))
        viaScreen.requireView().findViewById<View>(R.id.button_via_edit_done).performClick()
        AppLaunch.settle()

        val stored = ConnectionRequestStore.request.get()
        assertEquals("Marktplatz", stored.getVia(0)?.name)
        // No second via remains after the removal.
        assertEquals(null, stored.getVia(1))
        assertTrue(screen() is ConnectionRequestScreen)
    }

    /** A via row dragged by its handle above the via before it swaps the two vias of the request. */
    @Test
    fun aViaRowDraggedAboveTheViaBeforeItSwapsThem() {
        val viaScreen = viaScreenWithTwoVias()

        // Touches go to the list, so their coordinates must be in the list's own frame.
        val list = laidOut(viaScreen.requireView().findViewById(R.id.list_via_edit_itinerary))
        val row = viaRow(viaScreen, 2)
        AppLaunch.assertOnScreen(row.dragHandle)
        val at = IntArray(2).also { row.dragHandle.getLocationInWindow(it) }
        val listAt = IntArray(2).also { list.getLocationInWindow(it) }
        // The handle's window position minus the list's gives its place in the list, plus half its
        // size for its centre: a handle at y 600 in a list at y 300 with height 40 gives 320.
        val x = at[0] - listAt[0] + row.dragHandle.width / 2f
        val y = at[1] - listAt[1] + row.dragHandle.height / 2f
        // One down time is shared by every event of the gesture.
        val time = SystemClock.uptimeMillis()
        // After each event the list is laid out again, so the moved row's new place is measured
        // before the next event.
        fun send(action: Int, y: Float) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0).also {
            list.dispatchTouchEvent(it)
            it.recycle()
            laidOut(list)
        }
        send(MotionEvent.ACTION_DOWN, y)
        // Five moves of a quarter row height each lead the touch up to five quarters of a row
        // above where it started.
        for (step in 1..5) send(MotionEvent.ACTION_MOVE, y - row.itemView.height * step / 4f)
        // Released five quarters of a row up, past the middle of the row before, which is the via
        // above.
        send(MotionEvent.ACTION_UP, y - row.itemView.height * 5 / 4f)
        AppLaunch.settle()
        viaScreen.requireView().findViewById<View>(R.id.button_via_edit_done).performClick()
        AppLaunch.settle()

        val stored = ConnectionRequestStore.request.get()
        // The stored request holds the two vias in swapped order.
        assertEquals(listOf("Marktplatz", "Südbahnhof"), listOf(stored.getVia(0)?.name, stored.getVia(1)?.name))
    }

    @Test
    fun anEqualStartAndDestinationIsToldAndNotSearched() {
        val request = openPlanner()
        enterTrip(request, "Hauptbahnhof", "Hauptbahnhof")

        request.requireView().findViewById<View>(R.id.button_search_default).performClick()
        AppLaunch.settle()

        // The request is checked before searching, and a toast tells the user.
        assertEquals(activity.getString(R.string.haf_error_input_equivalent), ShadowToast.getTextOfLatestToast())
        assertTrue(screen() is ConnectionRequestScreen)
    }

    /**
     * Set by openDetails; only tests that called it may read navigation.
     */
    private lateinit var navigation: NavigationService

    /** Taps the overview's row of [index] and returns the details screen that opens. */
    private fun openDetails(overview: ConnectionOverviewFragment, index: Int): ConnectionDetailsScreen {
        // the system's binding to the navigation service, which the details bind while they are started
        val app = activity.application
        // Robolectric creates the service itself, so the test holds the instance whose state it
        // checks later.
        navigation = Robolectric.buildService(NavigationService::class.java).create().get()
        // Binding the details to this component receives this instance's binder, which is why
        // navigation.navigationManager reflects what the details start.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NavigationService::class.java), navigation.onBind(null))
        // Only rows with a ConnectionViewHolder count; index counts among those, so rows such as
        // the later and earlier buttons are skipped.
        val list = overviewList(overview)
        (0 until list.childCount).map { list.getChildAt(it) }
            .filter { list.getChildViewHolder(it) is ConnectionOverviewAdapter.ConnectionViewHolder }[index]
            .findViewById<View>(R.id.haf_connection_view).performClick()
        // The click opens the details, which must then be the screen on top.
        AppLaunch.settle()
        return screen() as ConnectionDetailsScreen
    }

    @Test
    fun aTappedConnectionOpensItsDetailsWithItsSections() {
        val overview = plannedTrip(via = "Südbahnhof")
        // Kept to compare with what the details load.
        val tapped = BoardFlow.connections(overview)[0]

        val details = openDetails(overview, 0)
        // The details load their connection asynchronously.
        idleUntil { details.connectionAdapter?.connection != null }

        val adapter = details.connectionAdapter!!
        // Same departure time, which ties the details to the tapped row.
        assertEquals(tapped.departureStop.departureTime, adapter.connection.departureStop.departureTime)
        // a row for each section, tagged with it, between the rows of its stops
        val sections = adapter.views.mapNotNull { it.tag as? Section }
        // The departure names must appear in the connection's section order.
        assertEquals((0 until tapped.sectionCount).map { tapped.getSection(it).departure.location.name },
            sections.map { it.departure.location.name })
        val stops = adapter.views.mapNotNull { (it.tag as? Stop)?.location?.name }
        assertEquals("Hauptbahnhof", stops.first())
        assertTrue("Südbahnhof" in stops)
        assertEquals("Rathaus", stops.last())
        // Every adapter item is a child of the list, so none is left out.
        assertEquals(adapter.count, details.connectionList!!.childCount)
        // the first stop's row shows its departure time, the last stop's its arrival time, and no other time
        val rows = adapter.views.filterIsInstance<StopLineView>()
        // Only visible time views count, so a hidden arrival or departure time does not appear.
        fun times(row: StopLineView) = listOf(row.arrivalView, row.departureView).filter { it.isVisible }.map { it.text.toString() }
        AppLaunch.assertOnScreen(rows.first().departureView, rows.first().stopNameView, rows.last().arrivalView, rows.last().stopNameView)
        // The first stop shows only its departure time.
        assertEquals(listOf(StringUtils.getStopTime(activity, tapped.departureStop.departureTime, true)), times(rows.first()))
        // The last stop shows only its arrival time.
        assertEquals(listOf(StringUtils.getStopTime(activity, tapped.arrivalStop.arrivalTime, true)), times(rows.last()))
        // the sticky button shows the trip's ticket shop link by its title; a tap opens the web shop on the trip's fare
        val sticky = details.requireView().findViewById<TextView>(R.id.button_external_content_sticky)
        AppLaunch.assertOnScreen(sticky)
        assertEquals("Buy ticket", sticky.text.toString())
        // With no Custom Tabs service to bind, the tap is expected to open the in-app
        // TicketWebFragment.
        shadowOf(activity.application).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        sticky.performClick()
        idleUntil { screen() is TicketWebFragment }
        // The page's ticket interface is read from the JavaScript interface registered under
        // "WebViewTicketing".
        val page = shadowOf((screen() as TicketWebFragment).webView).getJavascriptInterface("WebViewTicketing") as TicketJavaScriptInterface
        // The shop context begins with the trip's start and destination.
        assertTrue(page.getShopContext()!!.startsWith("from=Hauptbahnhof&to=Rathaus&zones="))
        // The page gets the reconstruction key of the connection that the details show.
        assertEquals(adapter.connection.reconstructionKey, page.getReconstructionKey())
    }

    @Test
    fun aJourneyOfTheDetailsOpensItsStops() {
        val details = openDetails(plannedTrip(via = "Südbahnhof"), 0)
        idleUntil { details.connectionAdapter?.connection != null }
        val list = details.connectionList!!
        // The first row tagged with a JourneyCardData is the first ride, the S1.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.tag is JourneyCardData }
        val journey = (row.tag as JourneyCardData).journey

        // the section's line is the row's content, which takes its taps
        AppLaunch.assertOnScreen((row as ExpandView).contentView)
        row.contentView.performClick()
        AppLaunch.settle()

        val screen = screen() as JourneyDetailsScreen
        // The stops list is a child fragment in the screen's main container.
        val fragment = screen.childFragmentManager.findFragmentById(R.id.main_container) as JourneyDetailsFragment
        // The stops load asynchronously.
        idleUntil { (fragment.adapter?.items?.size ?: 0) > 0 }
        // The product names of the tapped journey and the opened one match.
        assertEquals(journey.product?.name, screen.journey!!.product?.name)
        // the S1's stops, from its first to its last
        AppLaunch.assertOnScreen(fragment.requireView().findViewById<RecyclerView>(R.id.rv_journey_details).let { it.getChildAt(it.childCount - 1) })
        val stops = fragment.adapter!!.items.map { it.journey.location.name }
        assertTrue(stops.containsAll(listOf("Hauptbahnhof", "Südbahnhof")))
        // Hauptbahnhof comes before Südbahnhof along the ride.
        assertTrue(stops.indexOf("Hauptbahnhof") < stops.indexOf("Südbahnhof"))

        // a tapped stop opens its board at the time its row shows, on the trip's day
        val rows = fragment.requireView().findViewById<RecyclerView>(R.id.rv_journey_details)
        // The row is found by its name text, which holds more than the name itself.
        val stop = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_stop_name)?.text?.contains("Südbahnhof") == true }
        // Kept before the tap to compare with the board's time.
        val shown = stop.findViewById<TextView>(R.id.text_stop_name).text
        AppLaunch.assertOnScreen(stop)
        stop.performClick()
        idleUntil { screen() is StationTableOverviewScreen }
        val board = (screen() as StationTableOverviewScreen).viewModel
        assertEquals("Südbahnhof", board.currentLocation.name)
        // The board's date must be the trip day.
        assertEquals(day, board.requestParams.date!!.dateTime.toLocalDate())
        // The name text begins with the time; the board's requested hour and minute, formatted the
        // same way, must match that prefix.
        assertTrue(shown.startsWith(StringUtils.getStopTime(activity, board.requestParams.date!!.getHourMinuteValue(), false)))
    }

    @Test
    fun aLegsPartialSearchShowsALaterConnectionInTheDetailsAndTheOverview() {
        // The app starts without the planner tab; PlannerPath goes straight to the details.
        activity = AppLaunch.start()
        // Builds a station Location whose remote id is made from its name and number.
        fun station(name: String, number: Int) = Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")
        // Opens the details of the first connection found for this request.
        val details = PlannerPath.openFirstConnection(activity,
            RequestParams2(station("Nordpark", 9000005), station("Hafen", 9000007), Timestamp.parse("${day}T08:00:00"), false))
        // The details load asynchronously.
        idleUntil { details.connectionAdapter?.connection != null }
        // Kept for comparison by identity, not by equality.
        val shown = details.connectionAdapter!!.connection
        // the S1 to Hauptbahnhof, then the U2: no leg shows its partial search button before it is expanded
        val legs = details.connectionAdapter!!.views.filterIsInstance<ExpandView>().map { it.contentView as ProductLineView }
        fun button(leg: ProductLineView) = leg.findViewById<TextView>(R.id.button_partial_search)
        assertEquals(listOf("S1", "U2"), lines(shown))
        // Before any leg is expanded, no partial search button is shown.
        assertTrue(legs.none { button(it).isShown })
        AppLaunch.assertOnScreen(legs[0].rightActionButton!!)
        // Expands the first leg; the button then shows only there.
        legs[0].rightActionButton!!.performClick()
        AppLaunch.assertOnScreen(button(legs[0]))
        assertEquals(activity.getString(R.string.haf_partialsearch_button), button(legs[0]).text.toString())
        // Expanding the first leg does not show the second leg's button.
        assertTrue(!button(legs[1]).isShown)

        // its dialog: later, then OK
        button(legs[0]).performClick()
        // This dialog is the AppCompat AlertDialog, not the android.app one.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        AppLaunch.assertOnScreen(dialog.findViewById<RadioButton>(R.id.radio_ps_later)!!)
        dialog.findViewById<RadioButton>(R.id.radio_ps_later)!!.performClick()
        AppLaunch.assertOnScreen(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the adapter holds a different connection object.
        idleUntil { details.connectionAdapter!!.connection !== shown }

        // the details show a connection whose S1 leaves Nordpark later, still to Hafen
        val found = details.connectionAdapter!!.connection
        assertTrue(found !== shown)
        assertEquals("S1", lines(found).first())
        assertEquals("Nordpark", found.departureStop.location.name)
        assertEquals("Hafen", found.arrivalStop.location.name)
        // The new S1 leaves Nordpark strictly later.
        assertTrue(found.departureStop.departureTime > shown.departureStop.departureTime)
        val first = details.connectionAdapter!!.views.filterIsInstance<StopLineView>().first()
        AppLaunch.assertOnScreen(first.departureView)
        // The first stop row shows the new departure time.
        assertEquals(StringUtils.getStopTime(activity, found.departureStop.departureTime, true), first.departureView.text.toString())
        // and the overview lists it
        back()
        // Back on the overview, the identical object is in its list, not just an equal one.
        assertTrue(BoardFlow.connections(screen() as ConnectionOverviewFragment).any { it === found })
    }

    @Test
    fun theDetailsNavigateButtonStartsTheNavigationOfTheShownConnection() {
        // its notifications allowed
        val app = RuntimeEnvironment.getApplication()
        // Posting notifications is allowed before the tap.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val details = openDetails(plannedTrip(), 0)
        idleUntil { details.connectionAdapter?.connection != null }
        val shown = details.connectionAdapter!!.connection

        AppLaunch.assertOnScreen(details.requireView().findViewById(R.id.button_start_navigation))
        details.requireView().findViewById<View>(R.id.button_start_navigation).performClick()
        AppLaunch.settle()
        // no navigation runs, so the button starts it without asking to stop one
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog && it.isShowing })
        // navigation is the instance that openDetails bound.
        idleUntil { navigation.navigationManager.isActive }

        assertTrue(navigation.navigationManager.isActive)
        // The same departure ties the navigation to the connection shown.
        assertEquals(shown.departureStop.departureTime, navigation.navigationManager.connection!!.departureStop.departureTime)
        assertTrue(screen() is NavigationMapScreen)
        // its card pager: the trip first, then a card for each ride of the connection
        val pager = screen().requireView().findViewById<ViewPager>(R.id.navigation_swipe)
        idleUntil { (pager.adapter?.count ?: 0) > 0 }
        // The pager's adapter exposes its cards in order.
        val cards = (pager.adapter as NavigateMapContent.CardPagerAdapter).cards
        // The trip card comes first.
        assertTrue(cards[0] is TripCard)
        // Only journey sections get progress cards, each carrying its section index: sections
        // ride, walk, ride give the indexes [0, 2].
        assertEquals((0 until shown.sectionCount).filter { shown.getSection(it) is JourneyCardData },
            cards.filterIsInstance<JourneyProgressCard>().map { it.sectionIndex })
        // The pager is measured so its pages are laid out before the card head text is read.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        AppLaunch.settle()
        assertTrue(pager.findViewById<TextView>(R.id.text_navigate_card_head).text.isNotEmpty())
    }

    @Test
    fun aMissingStartIsToldAndNotSearched() {
        val request = openPlanner()
        request.requireView().findViewById<View>(R.id.button_via).performClick()
        AppLaunch.settle()
        val viaScreen = screen() as ViaEditScreen
        // Only the destination row is filled; the start row stays empty.
        tap(viaRow(viaScreen, -1).inputField)
        AppLaunch.settle()
        pick("Rath", "Rathaus")
        viaScreen.requireView().findViewById<View>(R.id.button_via_edit_done).performClick()
        AppLaunch.settle()

        request.requireView().findViewById<View>(R.id.button_search_default).performClick()
        AppLaunch.settle()

        // The toast names the missing start, and no overview opens.
        assertEquals(activity.getString(R.string.haf_error_input_incomplete_start), ShadowToast.getTextOfLatestToast())
        assertTrue(screen() is ConnectionRequestScreen)
    }

    @Test
    fun theViaScreenHandsBackNoPlaceholderLocations() {
        val request = openPlanner()
        request.requireView().findViewById<View>(R.id.button_via).performClick()
        AppLaunch.settle()
        val viaScreen = screen() as ViaEditScreen
        // Filled by the listener below, and null if no result arrives.
        var received: List<Location?>? = null
        // Registered before the tap, so the result of the done button is caught.
        FragmentResultManager.setFragmentResultListener(ConnectionRequestActions.RQ_CODE, activity) { _, result ->
            val params = result.getRequestParams<RequestParams2>("de.talnolor.fragmentresults.RQ_PARAMS")!!
            received = listOf(params.start, params.getVia(0), params.target)
        }
        viaScreen.requireView().findViewById<View>(R.id.button_via_edit_done).performClick()
        AppLaunch.settle()

        // The screen's empty start, via and destination rows come back as nulls, not as
        // placeholder locations.
        assertEquals(listOf<Location?>(null, null, null), received)
    }

    @Test
    fun theLocationSearchsNoticesOfOneTypeAreOneEntryOfASet() {
        val first = LocationNoticeFactory.createNotice(NoticeType.LOCATION_TARGET_SET)
        val second = LocationNoticeFactory.createNotice(NoticeType.LOCATION_TARGET_SET)
        // Only the second notice gets a click listener.
        second.onActionButtonClickListener = View.OnClickListener {}
        // The set keeps one entry, so the two notices count as equal and hash alike despite the
        // listener.
        assertEquals(1, hashSetOf(first, second).size)
    }
}
