/*
 * Four tests of favourites. Three start the app, open the board of Hauptbahnhof through boardStar,
 * which also starts a local HciServer and sets the URL override, and tap the star in the board's
 * head. Two of those first build MainConfig with FAVORITE_LOCATION_DIALOG set, so the tap opens
 * FavoriteLocationDialog. Stored state is checked by idling the looper of HistoryStorageThread's
 * handler, so queued writes run, and then calling resetRepositories before reading. The last test
 * uses a bare activity with a quick-access limit of 1 that is already filled. @Before and @After
 * reset the history, the request store and the singletons.
 */
package ellazo

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.Favorites
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryStorageThread
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.history.view.LocationHistoryItemView
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.view.FavoriteAndDistanceView
import de.talnolor.ui.view.LocationView
import hciserver.HciServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Favourites from the app's start: the star of a stop's board head (Timetable tab, the journey-planner stand-in
 * answers) marks the stop as favourite in the location history, which keeps it after a reload, and the star shows it;
 * the favourites screen (the Favorites action) lists it, and a tap on it plans to it from the position;
 * with FAVORITE_LOCATION_DIALOG the star opens the favourite editor (FavoriteLocationDialog), whose add button saves
 * the favourite and whose delete button takes it back; its quick access switch makes the stop one of the user's
 * addresses (the take-me-there targets), which the settings' addresses row lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class FavoriteLocationDialogTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Used only by the last test, where the stop is offered directly to the favourite dialog
     * without any board.
     */
    private val stop = Location("Gate 10", Location.TYP_STATION, GeoPoint(52510000, 13390000), stationNumber = 8010)
    /**
     * Set only by boardStar, so tearDown stops a server only in tests that opened a board.
     */
    private var server: HciServer? = null

    // an earlier test's repositories write to that test's application
    @Before
    fun resetHistory() {
        History.resetRepositories()
        // An empty RequestParams2 clears any request an earlier test left, so later reads of start
        // and target see only this test's search.
        ConnectionRequestStore.request.set(RequestParams2(null, null, null))
        // Clearing the GPS service singleton keeps it from holding an earlier test's application
        // and its position.
        GpsLocationService.instance = null
    }

    @After
    fun tearDown() {
        server?.stop()
        History.resetRepositories()
        ConnectionRequestStore.request.set(RequestParams2(null, null, null))
        // the planner's search from the favourites opened the shortcut database
        de.talnolor.data.AppDatabase.instance?.close()
        de.talnolor.data.AppDatabase.instance = null
    }

    /** Returns the started app's board of Hauptbahnhof, and its head's star. */
    private fun boardStar(activity: TalnolorApp): FavoriteAndDistanceView {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server!!.port()}/gate")
        // The board is reached by typing "Haupt" and choosing the stop named "Hauptbahnhof".
        val board = BoardFlow.board(activity, "Haupt", "Hauptbahnhof")
        return board.requireView().findViewById<LocationView>(R.id.root_location_head).favoriteAndDistanceView
    }

    /**
     * Reads the names of the favourite items from the location history; the callers reset the
     * repositories first, so the list is read from storage again.
     */
    private fun favourites() = History.getLocationHistory().items.filter { it.isFavorite }.map { it.data.location.name }

    @Test
    fun starOfTheStopsBoardMarksItAsFavourite() {
        val activity = AppLaunch.start()
        val star = boardStar(activity)
        assertEquals(false, star.favorite)
        AppLaunch.assertOnScreen(star.favoriteButton)

        star.favoriteButton.performClick()
        AppLaunch.settle()
        assertEquals(app.getString(R.string.haf_toast_favorite_added), ShadowToast.getTextOfLatestToast())
        assertEquals(true, star.favorite)
        // Idling the storage looper runs the queued write. Resetting the repositories afterwards
        // makes favourites() read storage again, so the assertion proves the mark was persisted
        // and not only held in memory.
        shadowOf(HistoryStorageThread.handler.looper).idle()
        History.resetRepositories()
        assertEquals(listOf("Hauptbahnhof"), favourites())

        // the favourites (no menu of MenuConfig holds the action: it runs on the started app) list it with its star,
        // and a tap on it plans from the device's position to it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // GPS is enabled with a last known fix, so the planner can start from the device's
        // position.
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.517; longitude = 7.459 })
        Favorites.execute(activity, activity.talnolorViewNavigation)
        AppLaunch.settle()
        val screen = activity.talnolorViewNavigation.getMainFragment() as FavoritesScreen
        val list = screen.childFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.history_recycler_view)
        val row = BoardFlow.rows(list).filterIsInstance<LocationHistoryItemView>().single { BoardFlow.name(it) == "Hauptbahnhof" }
        assertEquals(true, row.locationView.favoriteAndDistanceView.favorite)
        AppLaunch.assertOnScreen(row, row.locationView.favoriteAndDistanceView.favoriteButton)
        row.performClick()
        // The request is filled asynchronously: this waits until its start is marked as the
        // current position.
        BoardFlow.settleUntil { ConnectionRequestStore.request.get().start?.wasCurrentPosition == true }
        val request = ConnectionRequestStore.request.get()
        assertEquals("Hauptbahnhof", request.target?.name)
        assertEquals(true, request.start?.wasCurrentPosition)
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is ConnectionOverviewFragment)
    }

    @Test
    fun favouriteSavedAndDeletedInTheEditorOfTheStar() {
        // The settings are loaded first and FAVORITE_LOCATION_DIALOG is added last; in a map sum
        // the right-hand value wins, so the key is "1" even if it is already present. The config
        // is built before AppLaunch.start.
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf("FAVORITE_LOCATION_DIALOG" to "1"), app))
        val activity = AppLaunch.start()
        val star = boardStar(activity)

        star.favoriteButton.performClick()
        AppLaunch.settle()
        var dialog = activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog") as FavoriteLocationDialog
        // Opening the editor stores nothing: the history has no favourite until add is pressed.
        assertEquals(emptyList<String>(), favourites())
        AppLaunch.assertOnScreen(dialog.requireDialog().findViewById(R.id.button_add))
        dialog.requireDialog().findViewById<View>(R.id.button_add).performClick()
        AppLaunch.settle()
        // After add, the dialog fragment is gone from the fragment manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog"))
        assertEquals(true, star.favorite)
        shadowOf(HistoryStorageThread.handler.looper).idle()
        History.resetRepositories()
        assertEquals(listOf("Hauptbahnhof"), favourites())

        // On a stop that is already a favourite, the star opens the editor again, and this time
        // its delete button is used.
        star.favoriteButton.performClick()
        AppLaunch.settle()
        dialog = activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog") as FavoriteLocationDialog
        AppLaunch.assertOnScreen(dialog.requireDialog().findViewById(R.id.button_delete))
        dialog.requireDialog().findViewById<View>(R.id.button_delete).performClick()
        AppLaunch.settle()
        shadowOf(HistoryStorageThread.handler.looper).idle()
        History.resetRepositories()
        assertEquals(emptyList<String>(), favourites())
    }

    @Test
    fun quickAccessSwitchOfTheEditorAddsTheStopToTheAddressesOfTheSettings() {
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf("FAVORITE_LOCATION_DIALOG" to "1"), app))
        val activity = AppLaunch.start()
        boardStar(activity).favoriteButton.performClick()
        AppLaunch.settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog") as FavoriteLocationDialog
        AppLaunch.assertOnScreen(dialog.requireDialog().findViewById(R.id.switch_is_quick_access))
        // The switch is toggled before add, so the favourite is saved with quick access on.
        dialog.requireDialog().findViewById<SwitchMaterial>(R.id.switch_is_quick_access).performClick()
        dialog.requireDialog().findViewById<View>(R.id.button_add).performClick()
        AppLaunch.settle()
        shadowOf(HistoryStorageThread.handler.looper).idle()

        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        // The Settings tab is found by its tag rather than by position, so the test does not
        // depend on the order of the tabs.
        bar.tabs[bar.indexOfTag(Settings.tag)].performClick()
        AppLaunch.settle()
        val row = activity.findViewById<View>(de.talnolor.android.R.id.button_takemethere_addresses)
        assertEquals("Hauptbahnhof", row.findViewById<TextView>(de.talnolor.android.R.id.settings_button_description).text.toString())
        AppLaunch.assertOnScreen(row.findViewById(de.talnolor.android.R.id.settings_button_description))
        row.performClick()
        AppLaunch.settle()
        val screen = activity.talnolorViewNavigation.getMainFragment() as MyAddressesScreen
        val list = screen.requireView().findViewById<RecyclerView>(de.talnolor.android.R.id.list_my_addresses)
        assertEquals(listOf("Hauptbahnhof"), BoardFlow.rows(list).map { it.findViewById<TextView>(android.R.id.text1).text.toString() })
        AppLaunch.assertOnScreen(BoardFlow.rows(list).single().findViewById(android.R.id.text1))
    }

    @Test
    fun quickAccessAddressPastTheLimitIsRefusedWithTheLimitNamed() {
        // Only the limit is changed; the dialog is opened without AppLaunch, on a bare activity.
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf("TAKEMETHERE_MAX_ITEM_COUNT" to "1"), app))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = Location("Home", Location.TYP_ADRESSE, GeoPoint(52520000, 13400000))
        // The one stored entry carries a quickAccessTimestamp and, in this test, fills the limit
        // of 1 before the stop is offered.
        History.getLocationHistory().markAsFavorite(SmartLocation(home, quickAccessTimestamp = 1L), true)

        // Opens the dialog straight from a candidate for the stop; idling the main looper lets the
        // fragment transaction run.
        SmartLocationCandidateImpl(location = stop).showSmartLocationDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog") as FavoriteLocationDialog
        AppLaunch.assertOnScreen(dialog.requireDialog().findViewById(R.id.button_add))
        dialog.requireDialog().findViewById<View>(R.id.button_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // getQuantityString with quantity 1 picks the plural form for one, and the second 1 fills
        // in the number of that form.
        assertEquals(app.resources.getQuantityString(R.plurals.haf_location_favorite_count_exceeded, 1, 1), ShadowToast.getTextOfLatestToast())
        // The refused stop is not marked as favourite, and the dialog stays open so the user can
        // change the choice.
        assertEquals(false, History.isFavorite(stop))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("FavoriteLocationDialog"))
    }
}
