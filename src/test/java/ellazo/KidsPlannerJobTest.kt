/*
 * Runs the kids' planner from the app's start in Robolectric with HciServerRule active and the
 * location history enabled. Each trip test marks station favourites with explicit
 * quickAccessTimestamps, opens the dial through KidsConnection, drags one slot onto another with
 * synthetic touch events, and then polls with waitFor until the next screen shows data. Each step
 * reads the current main fragment again and casts it to the screen expected next, so a wrong
 * screen fails at the cast. After every test the stored kids' request is emptied. The last two
 * tests measure a connection row's products view before and after it is bound.
 */
package ellazo

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.KidsConnection
import de.talnolor.app.menu.navigationactions.KidsConnectionOptions
import de.talnolor.app.menu.navigationactions.KidsFavorites
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.history.view.LocationHistoryItemView
import de.talnolor.ui.view.CircularLayout
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.DialTakeMeThereItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The kids' planner from the app's start: the navigation action KidsConnection shows the dial of the
 * quick access favourites; dragging one favourite onto another plans that trip with the journey-planner
 * stand-in (TripSearch), the overview lists the connections, a connection's details open and its
 * navigation follows it section by section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class KidsPlannerJobTest {

    /**
     * The rule is built with history = true; the favourites marked below go into
     * History.getLocationHistory().
     */
    @get:Rule
    val planner = HciServerRule(history = true)

    @After
    fun tearDown() {
        // An empty request (all three arguments null) keeps a trip planned here from reaching the
        // next test.
        KidsConnectionRequestStorage.set(RequestParams2(null, null, null))
    }

    /**
     * Read fresh after each click or back press, since each navigation step replaces the main
     * fragment.
     */
    private fun TalnolorApp.main() = talnolorViewNavigation.getMainFragment()

    /**
     * number becomes the station number and toRefine sets isToRefine; the test of an unknown
     * favourite passes number 0 with toRefine = true.
     */
    private fun favourite(name: String, number: Int, lat: Int, lon: Int, order: Long, toRefine: Boolean = false) =
        History.getLocationHistory().markAsFavorite(
            SmartLocation(Location(name, Location.TYP_STATION, GeoPoint(lat, lon), stationNumber = number, isToRefine = toRefine), quickAccessTimestamp = order), true)

    /**
     * Opens the dial and returns it with its slot views in the circle's child order; with two
     * favourites the slot list still has five entries, three of them without an item.
     */
    private fun TalnolorApp.dial(): Pair<DialRequestScreen, List<DialTakeMeThereItemView>> {
        KidsConnection.execute(this, talnolorViewNavigation)
        AppLaunch.settle()
        val dial = main() as DialRequestScreen
        val circle = dial.requireView().findViewById<CircularLayout>(R.id.kidsapp_selection_circle)
        return dial to (0 until circle.childCount).map { circle.getChildAt(it) }.filterIsInstance<DialTakeMeThereItemView>()
    }

    /**
     * Polls done, settling the looper between checks, for at most 20 s of wall-clock time, then
     * throws an AssertionError naming what was awaited. done runs before the first settle, so a
     * condition that already holds returns at once.
     */
    private fun waitFor(app: TalnolorApp, what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
            AppLaunch.settle()
        }
    }

    /** A finger drags from the middle of [from] to the middle of [to] on the dial. */
    private fun DragAndDropLayout.drag(from: View, to: View) {
        fun centre(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { floatArrayOf(it[0] + v.width / 2f, it[1] + v.height / 2f) }
        val a = centre(from)
        val b = centre(to)
        val time = SystemClock.uptimeMillis()
        // All events share the first downTime so the layout sees one gesture; each is dispatched
        // to this layout and recycled.
        fun send(action: Int, p: FloatArray) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, p[0], p[1], 0).also { dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, a)
        // Four equal steps from a to b, e.g. y 400 to 800 passes 500, 600, 700 and 800, so the
        // last move already sits on the target.
        for (step in 1..4) send(MotionEvent.ACTION_MOVE, floatArrayOf(a[0] + (b[0] - a[0]) * step / 4, a[1] + (b[1] - a[1]) * step / 4))
        send(MotionEvent.ACTION_UP, b)
    }

    @Test
    fun aTripDraggedFromOneFavouriteToAnotherIsPlannedAndFollowed() {
        // Timestamps 1 and 2 put Hauptbahnhof in the first slot and Flughafen in the second, as
        // the next assertion checks.
        favourite("Hauptbahnhof", 9000001, 51517000, 7459000, 1L)
        favourite("Flughafen", 9000008, 51518000, 7612000, 2L)
        val app = AppLaunch.start()
        val (dial, slots) = app.dial()
        assertEquals(listOf("Hauptbahnhof", "Flughafen", null, null, null), slots.map { it.item?.title })
        // Both slots are checked with AppLaunch.assertOnScreen before the drag, which aims at
        // their centres.
        AppLaunch.assertOnScreen(slots[0], slots[1])

        dial.requireView().findViewById<DragAndDropLayout>(R.id.kidsapp_drag_and_drop_container).drag(slots[0], slots[1])
        // The rows are written from inside the polling lambda so they can be used once waitFor
        // returns.
        var rows = emptyList<View>()
        waitFor(app, "connection listed") {
            // While the dial is still shown the safe cast gives null, the list is empty and
            // polling goes on.
            val list = (app.main() as? KidsAppOverviewScreen)?.view?.findViewById<RecyclerView>(R.id.list_connection)
            rows = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
            rows.isNotEmpty()
        }
        val first = rows[0]
        assertTrue(first.findViewById<TextView>(R.id.text_departure).text.contains("Hauptbahnhof"))
        AppLaunch.assertOnScreen(first, first.findViewById(R.id.text_departure))

        // A click on the row opens the connection's details as the new main fragment.
        first.performClick()
        AppLaunch.settle()
        val details = app.main() as KidsAppDetailsScreen
        // Details fill in after the screen opens, so the test waits until the target text is set.
        waitFor(app, "details") { details.requireView().findViewById<TextView>(R.id.text_target).text.isNotEmpty() }
        assertEquals("Hauptbahnhof", details.requireView().findViewById<TextView>(R.id.text_start).text.toString())
        assertEquals("Flughafen", details.requireView().findViewById<TextView>(R.id.text_target).text.toString())
        AppLaunch.assertOnScreen(details.requireView().findViewById(R.id.fab_start_navigation), details.requireView().findViewById(R.id.text_start),
            details.requireView().findViewById(R.id.text_target))
        // the trip's sections, a row each, from its first stop on
        val sections = details.requireView().findViewById<RecyclerView>(R.id.list_connection)
        // More than one child means at least the first stop and one more section row are bound.
        waitFor(app, "sections") { sections.childCount > 1 }
        assertEquals("Hauptbahnhof", sections.getChildAt(0).findViewById<TextView>(R.id.text_station_name).text.toString())
        AppLaunch.assertOnScreen(sections.getChildAt(0).findViewById(R.id.text_station_name))

        details.requireView().findViewById<View>(R.id.fab_start_navigation).performClick()
        AppLaunch.settle()
        val navigate = app.main() as KidsAppNavigateScreen
        val pager = navigate.requireView().findViewById<ViewPager>(R.id.navigation_swipe)
        // Waits for more than one page, so a next section exists, and for an attached page, so
        // getChildAt(0) is not null.
        waitFor(app, "navigation pages") { (pager.adapter?.count ?: 0) > 1 && pager.childCount > 0 }
        assertTrue(navigate.requireView().findViewById<TextView>(R.id.kidsapp_navigate_text_tmt_header).text.contains("Hauptbahnhof"))
        AppLaunch.assertOnScreen(navigate.requireView().findViewById(R.id.kidsapp_navigate_text_tmt_header),
            pager.getChildAt(0).findViewById(R.id.kids_navigate_button_right))
        // the first section's next button follows the trip to its next section
        pager.getChildAt(0).findViewById<View>(R.id.kids_navigate_button_right).performClick()
        AppLaunch.settle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aFavouriteThatTheServerDoesNotKnowIsChosenAgainInTheLocationSearch() {
        favourite("Hauptbahnhof", 9000001, 51517000, 7459000, 1L)
        // Station number 0 and isToRefine make this the favourite that has to be chosen again.
        favourite("Nirgendwo", 0, 51500000, 7500000, 2L, toRefine = true)
        val app = AppLaunch.start()
        val (dial, slots) = app.dial()

        dial.requireView().findViewById<DragAndDropLayout>(R.id.kidsapp_drag_and_drop_container).drag(slots[0], slots[1])
        // the unknown destination is chosen again in the location search, and the trip is planned to it
        waitFor(app, "location search") { app.main() is ViaInputFragment }
        val search = app.main() as ViaInputFragment
        // The hint asks for the destination, because the unknown favourite was the drop target.
        assertEquals(app.getString(R.string.haf_hint_target), search.inputEditText!!.hint.toString())
        search.inputEditText!!.setText("Flug")
        // Suggestions arrive after typing, so the looper is settled until the adapter has at least
        // one.
        BoardFlow.settleUntil { (search.adapter?.suggestions?.size ?: 0) > 0 }
        // single fails unless exactly one result row is named Flughafen.
        BoardFlow.rows(search.requireView().findViewById(R.id.list_location_results)).single { BoardFlow.name(it) == "Flughafen" }.performClick()
        var rows = emptyList<View>()
        waitFor(app, "connection listed") {
            val list = (app.main() as? KidsAppOverviewScreen)?.view?.findViewById<RecyclerView>(R.id.list_connection)
            rows = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
            rows.isNotEmpty()
        }
        // After the destination is chosen, the planned trip still starts at the dragged favourite.
        assertTrue(rows[0].findViewById<TextView>(R.id.text_departure).text.contains("Hauptbahnhof"))
    }

    @Test
    fun theKidsOptionsShapeTheDialsTrips() {
        favourite("Hauptbahnhof", 9000001, 51517000, 7459000, 1L)
        favourite("Rathaus", 9000003, 51512000, 7472000, 2L)
        val app = AppLaunch.start()
        // the kids' options switch the underground (class 128) off
        KidsConnectionOptions.execute(app, app.talnolorViewNavigation)
        AppLaunch.settle()
        val products = (app.main() as ConnectionOptionsFragment).requireView().findViewById<CustomListView>(R.id.list_products)
        // The row of the first product option whose value has bit 128 set is clicked to switch it
        // off; the child index is taken as the option's index.
        products.getChildAt((products.adapter as ProductAdapter).filterOptions.indexOfFirst { it.valueAsInt() and 128 != 0 }).performClick()
        AppLaunch.settle()
        // Back leaves the options screen before the dial is opened.
        app.onBackPressedDispatcher.onBackPressed()
        AppLaunch.settle()

        val (dial, slots) = app.dial()
        dial.requireView().findViewById<DragAndDropLayout>(R.id.kidsapp_drag_and_drop_container).drag(slots[0], slots[1])
        var found = emptyList<Connection>()
        waitFor(app, "connection listed") {
            val list = (app.main() as? KidsAppOverviewScreen)?.view?.findViewById<RecyclerView>(R.id.list_connection)
            // Connections are read from the adapter rather than the row views, keeping only items
            // that are Connection.
            found = (list?.adapter as? ConnectionsAdapter)?.items.orEmpty().filterIsInstance<Connection>()
            found.isNotEmpty()
        }
        // the direct U2 is left out (by day S1 to Südbahnhof, then the tram 5; late at night the N1 bus)
        for (connection in found) {
            // Only journey sections have a product name; other sections give null and are dropped.
            val lines = (0 until connection.sectionCount).mapNotNull { (connection.getSection(it) as? JourneyCardData)?.journey?.product?.name }
            // The message shows the lines; an empty list fails too, so a connection without any
            // journey section does not pass.
            assertTrue(lines.toString(), lines.isNotEmpty() && "U2" !in lines)
        }
    }

    @Test
    fun theKidsFavouritesShowTheStarredFavourites() {
        favourite("Hauptbahnhof", 9000001, 51517000, 7459000, 1L)
        val app = AppLaunch.start()
        KidsFavorites.execute(app, app.talnolorViewNavigation)
        AppLaunch.settle()
        // The favourites screen holds exactly one HistoryFragment among its child fragments, or
        // single fails.
        val list = (app.main() as FavoritesScreen).childFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.history_recycler_view)
        val row = BoardFlow.rows(list).filterIsInstance<LocationHistoryItemView>().single { BoardFlow.name(it) == "Hauptbahnhof" }
        // The row for Hauptbahnhof shows the favourite star set.
        assertEquals(true, row.locationView.favoriteAndDistanceView.favorite)
    }

    @Test
    fun aConnectionRowMeasuresBeforeItsConnectionIsBound() {
        // Inflated with no parent and no connection bound.
        val row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.haf_view_connection_simple, null)
        // Exactly 1080 px wide and unbounded in height, so every view takes the height its content
        // asks for.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        // With no connection bound, the products view takes no height.
        assertEquals(0, row.findViewById<View>(R.id.products).measuredHeight)
    }

    @Test
    fun aConnectionRowsProductsWithPaddingMeasureTheirContentAndThePadding() {
        favourite("Hauptbahnhof", 9000001, 51517000, 7459000, 1L)
        favourite("Flughafen", 9000008, 51518000, 7612000, 2L)
        val app = AppLaunch.start()
        val (dial, slots) = app.dial()
        dial.requireView().findViewById<DragAndDropLayout>(R.id.kidsapp_drag_and_drop_container).drag(slots[0], slots[1])
        var products: View? = null
        waitFor(app, "connection listed") {
            val list = (app.main() as? KidsAppOverviewScreen)?.view?.findViewById<RecyclerView>(R.id.list_connection)
            products = list?.takeIf { it.childCount > 0 }?.getChildAt(0)?.findViewById(R.id.products)
            products != null
        }
        // The products view of the first listed row, already bound to a connection.
        val view = products!!
        fun measure() = view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        measure()
        val plain = view.measuredHeight
        // A bound row's products view has content height.
        assertTrue(plain > 0)
        view.setPadding(20, 20, 20, 20)
        measure()
        assertEquals(1080, view.measuredWidth)
        // The 20 px top and bottom padding add 40: a plain height of 150 becomes 190, while the
        // exact width spec keeps 1080.
        assertEquals(plain + 40, view.measuredHeight)
    }
}
