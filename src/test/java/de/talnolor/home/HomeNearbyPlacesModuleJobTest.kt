package de.talnolor.home

import android.Manifest
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.home.view.HomeModuleNearbyPoiView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.main.AppLaunch.find
import de.talnolor.ui.view.LocationView
import ellazo.BoardFlow
import ellazo.MapPlannerScreen
import ellazo.SettingsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's places nearby (HOME_MODULE's NEARBY_POI, among the shipped modules) from the app's start: with
 * the device at the main station the module lists the places (no stops) within 300 m that the journey-planner
 * stand-in knows, nearest first. A tap on one opens the map planner to show it, its map in the planner's map mode:
 * that is the map planner's form (MAP_PLANNER); without it the tap hands the place to the map that the current
 * screen is (MapViewModelFactory), and the home screen is none. No stored request of an earlier test's search: the
 * map planner would search it as it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HomeNearbyPlacesModuleJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val planner = HciServerRule(position = true, request = true)

    /** Starts the app with the device near the main station; returns the module's rows of its first page. */
    private fun startAndListPlaces(): Pair<TalnolorApp, List<LocationView>> {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.517; longitude = 7.459 })
        val activity = AppLaunch.start()
        val module = find(activity.window.decorView, HomeModuleNearbyPoiView::class.java)!!

        BoardFlow.settleUntil { module.currentLocations != null }
        assertEquals(View.VISIBLE, module.pager!!.visibility)
        module.pager!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        module.pager!!.layout(0, 0, 1080, 800)
        val page = (module.pager!!.getChildAt(0) as RecyclerView).getChildAt(0) as ViewGroup
        return activity to (0 until page.childCount).map { page.getChildAt(it) as LocationView }
    }

    @Test
    fun moduleListsThePlacesNearThePosition() {
        val rows = startAndListPlaces().second
        AppLaunch.assertOnScreen(*rows.toTypedArray())
        assertEquals(listOf("Stadtbibliothek", "Konzerthaus"), rows.map { (it.tag as Location).name })
    }

    @Test
    fun withTheMapPlannerATapShowsThePlaceOnIt() {
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + ("MAP_PLANNER" to "1"), app))
        val (activity, rows) = startAndListPlaces()

        AppLaunch.assertOnScreen(rows.first())
        rows.first().performClick()
        AppLaunch.settle()
        // the map planner is opened with the place to show
        val planner = activity.talnolorViewNavigation.getMainFragment() as MapPlannerScreen
        val configuration = planner.requireArguments().getString("PlannerScreen.configuration")!!
        assertTrue(configuration, "Stadtbibliothek" in configuration)
        // its map comes up in the mode that the map configuration "planner" names
        BoardFlow.settleUntil { planner.mapViewModel.mobilitySettings.value != null }
        assertEquals("map", planner.mapViewModel.mobilitySettings.value?.currentMode?.id)
    }
}
