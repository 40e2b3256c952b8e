package de.talnolor.home

import android.Manifest
import android.location.LocationManager
import android.view.View
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.home.view.HomeModuleConnectionRequestView
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.home.view.HomeModuleSimpleSearchView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.map.screen.MapScreen
import de.talnolor.positioning.LocationCallback
import ellazo.BoardFlow
import ellazo.ConnectionOverviewFragment
import ellazo.ConnectionRequestStore
import ellazo.HomeScreenFragment
import ellazo.SettingsProvider
import ellazo.ViaInputFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
 * The home screen's map and planner modules from the app's start: among the shipped modules the map module shows
 * the map in preview and a tap on it opens the full map, and the trip planner module shows the planner's request
 * screen; the simple search (HOME_MODULE's SIMPLE_SEARCH, not shipped) has a target field that searches a stop, and
 * the planner plans to it from the position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HomePlannerAndMapModulesJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val planner = HciServerRule(history = true, request = true, database = true, position = true)

    private fun startWith(modules: String): TalnolorApp {
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + ("HOME_MODULE" to modules), app))
        return AppLaunch.start()
    }

    private fun TalnolorApp.main() = talnolorViewNavigation.getMainFragment()

    @Test
    fun mapModuleShowsTheMapAndATapOpensTheFullMap() {
        val activity = AppLaunch.start()
        val module = find(activity.window.decorView, HomeModuleMapView::class.java)!!
        val map = module.mapScreen!!
        assertTrue(map.isResumed)
        assertSame(map.requireView().parent, module.findViewById(R.id.home_module_map_fragment))
        assertEquals(true, module.mapViewModel!!.previewMode.value)
        // a position search that fails reaches the modules without a position; the map stays as it is
        (activity.main() as HomeScreenFragment).LocationUpdateListener().onError(LocationCallback.ErrorType.PERMISSION_DENIED)
        assertTrue(map.isResumed)

        val receiver = map.requireView().findViewById<View>(R.id.view_map_preview_mode_click_receiver)
        AppLaunch.assertOnScreen(receiver)
        receiver.performClick()
        AppLaunch.settle()
        assertEquals("mobilitymap", activity.talnolorViewNavigation.currentStack!!.getTag())
        assertTrue(activity.main() is MapScreen)
    }

    @Test
    fun connectionRequestModuleShowsThePlanner() {
        val activity = AppLaunch.start()
        val module = find(activity.window.decorView, HomeModuleConnectionRequestView::class.java)!!
        val screen = module.connectionRequestScreen
        assertTrue(screen.isResumed && screen.requireView().isShown)
        AppLaunch.assertOnScreen(screen.requireView())
        assertSame(screen.requireView().parent, module.findViewById(R.id.home_module_connectionrequest_fragment))
        // a request without vias names none
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.text_via_description).visibility)
    }

    @Test
    fun simpleSearchPlansToTheStopSearchedInItsTargetField() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the device's position near the main station
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.517; longitude = 7.459 })
        val activity = startWith("SIMPLE_SEARCH")
        val module = find(activity.window.decorView, HomeModuleSimpleSearchView::class.java)!!

        AppLaunch.assertOnScreen(module.targetInput)
        module.targetInput.performClick()
        AppLaunch.settle()
        val search = activity.main() as ViaInputFragment
        assertEquals(app.getString(R.string.haf_hint_target), search.inputEditText!!.hint.toString())
        search.inputEditText!!.setText("Flug")
        BoardFlow.settleUntil { (search.adapter?.suggestions?.size ?: 0) > 0 }
        BoardFlow.rows(search.requireView().findViewById(R.id.list_location_results)).single { BoardFlow.name(it) == "Flughafen" }.performClick()
        // the planner searches from the position to it at once
        BoardFlow.settleUntil { activity.main() is ConnectionOverviewFragment }
        assertTrue(activity.main() is ConnectionOverviewFragment)
        val request = ConnectionRequestStore.request.get()
        assertEquals("Flughafen", request.target?.name)
        assertEquals(true, request.start?.wasCurrentPosition)
    }
}
