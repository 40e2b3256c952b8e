package ellazo

import android.Manifest
import android.location.LocationManager
import android.view.View
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.googlemap.component.GoogleMapComponent
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.map.screen.MapScreen
import mapengine.StandInMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Stops near the position and a stop's location screen, from the app's start: the station board request's
 * nearby tab lists the journey-planner stand-in's stops (stubs/hciserver) around the position that the location
 * services give (the platform's, Robolectric's location manager), nearest first, and without the location permission
 * it says so; a tapped stop opens its screen with its departures, whose head opens its info, and whose options overlay
 * back closes. The request's map tab shows the map at the position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class StationBoardScreenTest {

    @get:Rule
    val planner = HciServerRule()

    @Before
    fun start() {
        // the position: the platform's fix (not the developer settings' fake one, a setting that outlives a test), by
        // the stand-in's Hauptbahnhof (51.517, 7.459), Marktplatz next
        SettingsHelper.setPref("gps_fake_enable", "0")
        val app = RuntimeEnvironment.getApplication()
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5168; longitude = 7.4595; accuracy = 10f })
    }

    /** Taps the request screen's tab titled [title] (the screen shows the tab that the user chose last). */
    private fun showTab(request: StationTableFragment, title: Int) {
        val tabs = request.requireView().findViewById<TabLayout>(R.id.tabs)
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == request.getString(title) }.view
        AppLaunch.assertOnScreen(tab)
        tab.performClick()
        AppLaunch.settle()
    }

    /** Returns the station board request screen's nearby tab. */
    private fun nearbyTab(activity: TalnolorApp): NearbyLocationsFragment {
        val request = BoardFlow.requestScreen(activity)
        showTab(request, R.string.haf_history_title_nearby)
        BoardFlow.settleUntil { request.childFragmentManager.fragments.any { it is NearbyLocationsFragment } }
        return request.childFragmentManager.fragments.filterIsInstance<NearbyLocationsFragment>().single()
    }

    /** Returns the rows of the nearby tab's list, once it shows stops. */
    private fun nearbyRows(activity: TalnolorApp): List<View> {
        val nearby = nearbyTab(activity)
        BoardFlow.settleUntil { nearby.adapter.itemCount > 0 }
        AppLaunch.assertOnScreen(nearby.resultList.getChildAt(0))
        val adapter = nearby.adapter
        // each row bound as the list binds it, its cell observing under the screen's lifecycle
        val rows = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(nearby.resultList, 0).also { it.itemView.setViewTreeLifecycleOwner(nearby.viewLifecycleOwner); adapter.bindViewHolder(it, i) }.itemView
        }
        AppLaunch.idle()
        return rows
    }

    @Test
    fun theNearbyTabListsTheStopsNearThePositionNearestFirst() {
        val rows = nearbyRows(AppLaunch.start())
        assertEquals(listOf("Hauptbahnhof", "Marktplatz"), rows.take(2).map { BoardFlow.name(it) })
    }

    @Test
    fun withoutTheLocationPermissionTheNearbyTabSaysSoInsteadOfLoading() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val empty = nearbyTab(AppLaunch.start()).emptyView
        BoardFlow.settleUntil { empty.textView.text.isNotEmpty() }
        assertEquals(app.getString(R.string.haf_nearby_locations_missing_permission), empty.textView.text.toString())
        assertEquals(View.GONE, empty.progressBar.visibility)
        assertEquals(View.VISIBLE, empty.textView.visibility)
    }

    @Test
    fun theMapTabShowsTheMapAtThePosition() {
        val request = BoardFlow.requestScreen(AppLaunch.start())
        // the request's location buttons say what they find
        assertEquals(listOf("Nearby stations", "Current position"), listOf(R.id.button_nearby_locations, R.id.button_current_position)
            .map { request.requireView().findViewById<View>(it).contentDescription.toString() })
        showTab(request, R.string.haf_title_stationlist_map)

        // the map tab's map; the engine hands its map to the map's component, which goes to the position
        val component = request.childFragmentManager.fragments.filterIsInstance<MapScreen>().single()
            .childFragmentManager.fragments.filterIsInstance<GoogleMapComponent>().single()
        val engine = StandInMap(1080, 1000, component.resources.displayMetrics.density)
        component.MapReadyListener().onMapReady(engine.map)
        BoardFlow.settleUntil { engine.map.cameraPosition.target.latitude > 51 }
        assertEquals(51.5168, engine.map.cameraPosition.target.latitude, 1e-3)
        assertEquals(7.4595, engine.map.cameraPosition.target.longitude, 1e-3)
    }

    @Test
    fun aNearbyStopOpensItsScreenWithItsDeparturesAndInfo() {
        val activity = AppLaunch.start()
        nearbyRows(activity).first().performClick()
        BoardFlow.settleUntil { BoardFlow.top(activity) is StationTableOverviewScreen }
        val screen = BoardFlow.top(activity) as StationTableOverviewScreen
        val board = BoardFlow.resultScreen(screen)
        BoardFlow.settleUntil { (board.stationList?.adapter?.itemCount ?: 0) > 1 }
        assertEquals("Hauptbahnhof", screen.viewModel.currentLocation.name)
        assertTrue(screen.viewModel.departureBoards.value!!.results.value!!.size > 1)

        // the head opens the stop's info
        AppLaunch.assertOnScreen(screen.requireView().findViewById(R.id.root_location_head), board.stationList!!.getChildAt(0))
        screen.requireView().findViewById<View>(R.id.root_location_head).performClick()
        BoardFlow.settleUntil { BoardFlow.top(activity) !== screen }
        val info = (BoardFlow.top(activity) as StationTableOverviewScreen).childFragmentManager.fragments
            .filterIsInstance<StationInfoFragment>().single()
        assertEquals("Hauptbahnhof", info.location?.name)

        // the options overlay of the board closes on back
        activity.onBackPressedDispatcher.onBackPressed()
        BoardFlow.settleUntil { BoardFlow.top(activity) === screen }
        screen.viewModel.applyChanges(action = true)
        BoardFlow.settleUntil { screen.overviewOptions?.visibility == View.VISIBLE }
        assertTrue(StationTableScreenListener(screen).run())
        assertFalse(StationTableScreenListener(screen).run())
    }
}
