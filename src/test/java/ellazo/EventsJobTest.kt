/*
 * Two tests of the events screens against the local server of HciServerRule, which each test fills
 * through announce before the app starts. The first polls until the overview shows EventView rows
 * and checks that only today's event is listed. It then opens the event, goes to the details map
 * and back with trimRoute, and reads the request that the search button leaves in
 * ConnectionRequestStore. The second waits for both events, opens the filter, chooses a category
 * and then all events, and finally shows the map through the options menu.
 */
package ellazo

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import de.talnolor.app.menu.navigationactions.Events
import de.talnolor.events.EventOverviewScreen
import de.talnolor.events.EventView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The events from the app's start: the navigation action Events shows the overview, which lists today's
 * events that the journey-planner stand-in answers (EventLocGeoPos), and an event opens its details, whose
 * buttons show it on the map and plan a trip to it; the filter lists the events of the server's category chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class EventsJobTest {

    /**
     * The annotation must target the getter, because JUnit reads rules from public members, and a
     * Kotlin property's backing field is private.
     */
    @get:Rule
    val planner = HciServerRule()
    private val server get() = planner.server

    private fun TalnolorApp.main() = talnolorViewNavigation.getMainFragment()

    @Test
    fun todaysEventsAreListedAndOneOpens() {
        val today = LocalDate.now()
        // The date is formatted with BASIC_ISO_DATE, eight digits with no separators, and the time
        // is six digits, hours, minutes and seconds.
        server.announce("Harbour festival", "9000007", today.format(DateTimeFormatter.BASIC_ISO_DATE), "180000")
        // This event is dated tomorrow, so the overview of today must leave it out.
        server.announce("Old town market", "9000002", today.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE), "090000")
        val app = AppLaunch.start()
        Events.execute(app, app.talnolorViewNavigation)

        var rows = emptyList<EventView>()
        // Polls for up to 20 s of wall-clock time. The list is null until the overview is the main
        // fragment, so rows stays empty until then.
        val deadline = System.currentTimeMillis() + 20_000
        while (rows.isEmpty() && System.currentTimeMillis() < deadline) {
            AppLaunch.settle()
            val list = (app.main() as? EventOverviewScreen)?.view?.findViewById<android.view.ViewGroup>(de.talnolor.android.events.R.id.list_events)
            rows = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filterIsInstance<EventView>() }.orEmpty()
        }
        assertEquals(listOf("Harbour festival"), rows.map { it.findViewById<TextView>(de.talnolor.android.R.id.event_name).text.toString() })
        // Only the end of the place name is checked, so any prefix the app adds is accepted.
        assertTrue(rows[0].findViewById<TextView>(de.talnolor.android.R.id.location_name).text.endsWith("Hafen"))
        AppLaunch.assertOnScreen(rows[0], rows[0].findViewById(de.talnolor.android.R.id.event_name), rows[0].findViewById(de.talnolor.android.R.id.location_name))

        rows[0].performClick()
        AppLaunch.settle()

        val details = app.main() as EventDetailsScreen
        assertEquals("Harbour festival", details.viewModelHolder!!.name)
        AppLaunch.assertOnScreen(details.requireView().findViewById(de.talnolor.android.events.R.id.detail_map_button),
            details.requireView().findViewById(de.talnolor.android.events.R.id.button_search))

        // its map button shows the event on the details' map
        details.requireView().findViewById<android.view.View>(de.talnolor.android.events.R.id.detail_map_button).performClick()
        AppLaunch.settle()
        assertTrue(app.main() is EventDetailsMapScreen)

        // back on the details, its search button plans a trip to the event's place, arriving in time for it
        app.talnolorViewNavigation.trimRoute()
        AppLaunch.settle()
        (app.main() as EventDetailsScreen).requireView().findViewById<android.view.View>(de.talnolor.android.events.R.id.button_search).performClick()
        AppLaunch.settle()
        val request = ConnectionRequestStore.request.get()
        assertTrue(request.target!!.name.endsWith("Hafen"))
        // isDepart false makes the request an arrival-based one, which is what "arriving in time"
        // in the comment above rests on.
        assertEquals(false, request.isDepart)
    }

    /**
     * Counts only the EventView children the list currently holds, so a list that is not laid out,
     * or only partly laid out, gives fewer names.
     */
    private fun names(screen: EventOverviewScreen) = screen.requireView().findViewById<android.view.ViewGroup>(de.talnolor.android.events.R.id.list_events)
        .let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.filterIsInstance<EventView>()
        .map { it.findViewById<TextView>(de.talnolor.android.R.id.event_name).text.toString() }

    @Test
    fun theFilterListsTheEventsOfTheCategoryChosen() {
        val today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        server.announce("Harbour festival", "9000007", today, "180000", "Festival")
        server.announce("Old town market", "9000002", today, "200000", "Market")
        val app = AppLaunch.start()
        Events.execute(app, app.talnolorViewNavigation)
        // waitFor repeats the block until it returns a non-null value and returns that value;
        // takeIf turns a list without exactly two events into null.
        val screen = AppLaunch.waitFor("both events") { (app.main() as? EventOverviewScreen)?.takeIf { names(it).size == 2 } }
        val filter = screen.requireView().findViewById<View>(de.talnolor.android.events.R.id.button_event_filter)

        // the filter shows all events and the server's categories
        AppLaunch.assertOnScreen(filter)
        filter.performClick()
        val choices = AppLaunch.waitFor("the categories") {
            // Exactly three radio buttons are expected: the all-events choice and one for each
            // announced category.
            screen.filterBar?.categoryGroup?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }?.filterIsInstance<RadioButton>()?.takeIf { it.size == 3 }
        }
        assertEquals(listOf("All events", "Festival", "Market"), choices.map { it.text.toString() })
        AppLaunch.assertOnScreen(*choices.toTypedArray())
        // Index 2 is "Market", so only the event announced with that category stays.
        choices[2].performClick()
        AppLaunch.settle()
        assertEquals(listOf("Old town market"), names(screen))

        AppLaunch.assertOnScreen(filter)
        filter.performClick()
        // The RadioButtons found earlier are reused, so the filter bar must keep the same views
        // when it is opened again.
        AppLaunch.assertOnScreen(choices[0])
        choices[0].performClick()
        AppLaunch.settle()
        assertEquals(listOf("Harbour festival", "Old town market"), names(screen))

        // "Show map" shows the map in the list's place
        shadowOf(app).clickMenuItem(de.talnolor.android.events.R.string.haf_show_map)
        AppLaunch.assertOnScreen(screen.requireView().findViewById(de.talnolor.android.events.R.id.fragment_map))
        // The list is GONE, not just hidden behind the map, while the map is shown.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(de.talnolor.android.events.R.id.list_events).visibility)
    }
}
