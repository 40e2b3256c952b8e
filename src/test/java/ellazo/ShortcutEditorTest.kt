/*
 * Runs the shortcut flow end to end on a launched activity, with HciServerRule answering searches
 * from its database. A request is stored, searched from the connection tab, and the shortcut menu
 * item opens the editor. The editor's create button then pins the shortcut through
 * ShortcutManager. The test reads the pinned shortcut's label, target class and extras, and
 * decodes the request it carries. Last, it clears the stored request, switches to Home and starts
 * the pinned intent, proving the intent alone brings back the search.
 */
package ellazo

import android.content.pm.ShortcutManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Launcher-shortcut editor: the connection overview's shortcut action (HOMESCREEN_SHORTCUT) opens
 * ShortcutFragment for the searched request, which pins a home screen shortcut with the name and options the
 * user chose and closes; the shortcut starts the app, which searches its connection again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class ShortcutEditorTest {

    private val home = Location("Hauptbahnhof", Location.TYP_STATION, GeoPoint(51517000, 7459000), stationNumber = 9000001)
    private val airport = Location("Flughafen", Location.TYP_STATION, GeoPoint(51518000, 7612000), stationNumber = 9000008)

    @get:Rule
    val planner = HciServerRule(database = true)

    @Test
    fun theOverviewsEditorPinsAShortcutThatSearchesTheConnection() {
        val activity = AppLaunch.start()
        // The request goes into ConnectionRequestStore before the search tab opens, so the default
        // search button searches from home to the airport.
        ConnectionRequestStore.request.set(RequestParams2(home, airport, Timestamp.parse("2026-12-14T08:30:00")))
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag(ConnectionSearch.tag)].performClick()
        AppLaunch.settle()
        activity.talnolorViewNavigation.getMainFragment()!!.requireView().findViewById<View>(R.id.button_search_default).performClick()
        AppLaunch.settle()
        // Kept so a later check can show that creating the shortcut returns to this same overview
        // instance.
        val overview = activity.talnolorViewNavigation.getMainFragment()!!
        shadowOf(activity).clickMenuItem(R.string.haf_shortcut_menu_item)
        AppLaunch.settle()

        val editor = activity.talnolorViewNavigation.getMainFragment() as ShortcutFragment
        val view = editor.requireView()
        val name = view.findViewById<EditText>(R.id.input_shortcut_name)
        // The editor proposes the target's name before the user replaces it.
        assertEquals("Flughafen", name.text.toString())
        AppLaunch.assertOnScreen(name, view.findViewById(R.id.check_shortcut_first_option), view.findViewById(R.id.check_shortcut_second_option),
            view.findViewById(R.id.button_shortcut_create))
        name.setText("To the airport")
        // With the first option on and the second off, the intent must carry search true and time
        // false. The getBooleanExtra defaults (false, then true) make a missing extra fail both
        // checks.
        view.findViewById<CheckBox>(R.id.check_shortcut_first_option).isChecked = true
        view.findViewById<CheckBox>(R.id.check_shortcut_second_option).isChecked = false
        view.findViewById<View>(R.id.button_shortcut_create).performClick()
        AppLaunch.settle()

        // single fails unless exactly one shortcut is pinned.
        val pinned = activity.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals("To the airport", pinned.shortLabel)
        val intent = pinned.intent!!
        assertEquals("de.talnolor.main.TalnolorApp", intent.component!!.className)
        assertTrue(intent.getBooleanExtra("de.talnolor.android.search", false))
        assertFalse(intent.getBooleanExtra("de.talnolor.android.time", true))
        // The request extra holds a serialized request; decoding it shows the shortcut still
        // searches from Hauptbahnhof to Flughafen.
        val searched = TalnolorRequest.deserialize(intent.getStringExtra("de.talnolor.android.requestdata")) as RequestParams2
        assertEquals("Hauptbahnhof", searched.start!!.name)
        assertEquals("Flughafen", searched.target.name)
        // the create button closes the editor (the back action)
        assertSame(overview, activity.talnolorViewNavigation.getMainFragment())

        // the shortcut opens the planner, which searches its connection at once
        ConnectionRequestStore.request.set(RequestParams2(null, null, null))
        // Emptying the stored request and leaving the search stack first means the assertions
        // below pass only if launching the intent restores both.
        activity.talnolorViewNavigation.selectStack(de.talnolor.app.menu.navigationactions.Home)
        AppLaunch.settle()
        activity.startActivity(intent)
        AppLaunch.settle()
        assertSame(ConnectionSearch, activity.talnolorViewNavigation.currentStack)
        // Only the class is compared, so a new overview instance created by the relaunch is
        // accepted.
        assertEquals(overview.javaClass, activity.talnolorViewNavigation.getMainFragment()!!.javaClass)
        // Reads the store again to confirm the relaunch refilled it with the pinned endpoints.
        val again = ConnectionRequestStore.request.get()
        assertEquals("Hauptbahnhof" to "Flughafen", again.start?.name to again.target?.name)
    }
}
