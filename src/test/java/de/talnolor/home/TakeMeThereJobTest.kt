package de.talnolor.home

import android.Manifest
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.takemethere.view.TakeMeThereItemView
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes
import ellazo.BoardFlow
import ellazo.FavoriteLocationDialog
import ellazo.ViaInputFragment
import ellazo.ConnectionOverviewFragment
import ellazo.IvSection
import ellazo.ConnectionRequestStore
import ellazo.MyAddressesScreen
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import de.talnolor.main.AppLaunch.find

/**
 * Take me there from the home screen: the shipped HOME_MODULE shows the take-me-there module with the user's
 * address (a quick-access location); a long press opens its favourite editor, whose location search moves it, and a
 * tap on it plans from the device's position to it (the journey-planner stand-in answers the searches).
 * The settings' addresses screen adds an address in that editor, lists it for the module, and a tap on its row opens
 * its editor again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class TakeMeThereJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val townHall = Location("Rathaus", Location.TYP_STATION, GeoPoint(51512000, 7472000), stationNumber = 9000003)
    @get:Rule
    val planner = HciServerRule(history = true, request = true, database = true, position = true)

    @Test
    fun addressOnTheHomeScreenMovedInItsEditorIsPlannedToFromThePosition() {
        // the user's address, and the device's position near the main station
        History.getLocationHistory().markAsFavorite(SmartLocation(townHall, quickAccessTimestamp = 1L), true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.517; longitude = 7.459 })

        val activity: TalnolorApp = AppLaunch.start()
        var bar = find(activity.window.decorView, TakeMeThereView::class.java)!!
        assertTrue(bar.isShown)
        assertEquals("Rathaus", (bar.getChildAt(0) as TakeMeThereItemView).candidate.location?.name)
        // the address and the add item both take room in the row
        assertEquals(listOf(true, true), (0 until bar.childCount).map { bar.getChildAt(it).width > 0 })

        // a long press opens the address's editor, whose location field moves it, through the app's location search,
        // to the airport
        AppLaunch.assertOnScreen(bar.getChildAt(0))
        bar.getChildAt(0).performLongClick()
        AppLaunch.settle()
        val editor = editor(activity)
        pickLocation(activity, editor, "Flug", "Flughafen")
        assertEquals("Flughafen", editor.requireDialog().findViewById<TextView>(R.id.text_location_name).text.toString())
        editor.requireDialog().findViewById<View>(R.id.button_save).performClick()
        AppLaunch.settle()
        assertEquals(listOf("Flughafen"), History.getQuickAccessLocationHistory().items.map { it.data.location.name })

        bar = find(activity.window.decorView, TakeMeThereView::class.java)!!
        val item = bar.getChildAt(0) as TakeMeThereItemView
        assertEquals("Flughafen", item.candidate.location?.name)
        AppLaunch.assertOnScreen(item)
        item.performClick()
        AppLaunch.settle()

        val request = ConnectionRequestStore.request.get()
        assertEquals("Flughafen", request.target?.name)
        assertEquals(true, request.start?.wasCurrentPosition)
        // the planner's connection search for it is shown: the stand-in's connections walk from the position to its
        // nearest stop and ride from there
        val overview = activity.talnolorViewNavigation.getMainFragment() as ConnectionOverviewFragment
        BoardFlow.settleUntil { BoardFlow.connections(overview).isNotEmpty() }
        val found = BoardFlow.connections(overview)
        assertTrue(found.isNotEmpty())
        for (connection in found) {
            val walk = connection.getSection(0) as IvSection
            assertEquals(TalnolorDataTypes.IVGisType.WALK, walk.type)
            assertEquals("Hauptbahnhof", walk.arrival.location.name)
            assertEquals("Flughafen", connection.arrivalStop.location.name)
        }
    }

    /** Sets the editor's location, through its location field, to the app's location search's match [name] of [input]. */
    private fun pickLocation(activity: TalnolorApp, editor: FavoriteLocationDialog, input: String, name: String) {
        editor.requireDialog().findViewById<View>(R.id.text_location_name).performClick()
        AppLaunch.settle()
        val search = activity.talnolorViewNavigation.getMainFragment() as ViaInputFragment
        search.inputEditText!!.setText(input)
        BoardFlow.settleUntil { (search.adapter?.suggestions?.size ?: 0) > 0 }
        BoardFlow.rows(search.requireView().findViewById(R.id.list_location_results)).single { BoardFlow.name(it) == name }.performClick()
        AppLaunch.settle()
    }

    private fun editor(activity: TalnolorApp) =
        activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog") as FavoriteLocationDialog

    private fun addressRows(activity: TalnolorApp) = BoardFlow.rows((activity.talnolorViewNavigation.getMainFragment() as MyAddressesScreen)
        .requireView().findViewById(R.id.list_my_addresses))

    @Test
    fun addressAddedOnTheAddressesScreenIsListedThereAndInTheHomeModule() {
        fun openAddresses(activity: TalnolorApp) {
            val tabs = activity.bottomMenuProvider.contentView as BottomNavigationBar
            tabs.tabs[tabs.indexOfTag(Settings.tag)].performClick()
            AppLaunch.settle()
            activity.findViewById<View>(R.id.button_takemethere_addresses).performClick()
            AppLaunch.settle()
        }
        var activity: TalnolorApp = AppLaunch.start()
        openAddresses(activity)
        val screen = activity.talnolorViewNavigation.getMainFragment() as MyAddressesScreen
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.text_my_addresses_empty).visibility)

        // the add button opens the editor of a new address, whose location field searches it
        AppLaunch.assertOnScreen(screen.requireView().findViewById(R.id.button_my_addresses_add))
        screen.requireView().findViewById<View>(R.id.button_my_addresses_add).performClick()
        AppLaunch.settle()
        var editor = editor(activity)
        pickLocation(activity, editor, "Flug", "Flughafen")
        editor.requireDialog().findViewById<View>(R.id.button_add).performClick()
        AppLaunch.settle()
        assertEquals(listOf("Flughafen"), History.getQuickAccessLocationHistory().items.map { it.data.location.name })
        assertEquals(listOf("Flughafen"), addressRows(activity).map { it.findViewById<TextView>(android.R.id.text1).text.toString() })

        // the home screen's module of the next start shows it, and its add item opens the editor of another
        activity = AppLaunch.start()
        val bar = find(activity.window.decorView, TakeMeThereView::class.java)!!
        assertEquals("Flughafen", (bar.getChildAt(0) as TakeMeThereItemView).candidate.location?.name)
        AppLaunch.assertOnScreen(bar.getChildAt(bar.childCount - 1))
        bar.getChildAt(bar.childCount - 1).performClick()
        AppLaunch.settle()
        editor = editor(activity)
        assertEquals("", editor.requireDialog().findViewById<TextView>(R.id.text_location_name).text.toString())
        editor.requireDialog().findViewById<View>(R.id.button_close).performClick()
        AppLaunch.settle()

        // a tap on its row opens its editor, whose delete takes it from the list
        openAddresses(activity)
        AppLaunch.assertOnScreen(addressRows(activity).single())
        addressRows(activity).single().performClick()
        AppLaunch.settle()
        editor = editor(activity)
        assertEquals("Flughafen", editor.requireDialog().findViewById<TextView>(R.id.text_location_name).text.toString())
        editor.requireDialog().findViewById<View>(R.id.button_delete).performClick()
        AppLaunch.settle()
        assertEquals(emptyList<View>(), addressRows(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.text_my_addresses_empty).visibility)
    }
}
