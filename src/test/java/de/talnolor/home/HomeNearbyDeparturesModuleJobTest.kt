package de.talnolor.home

import android.Manifest
import android.location.LocationManager
import android.view.View
import de.talnolor.home.view.HomeModuleNearbyDeparturesView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import ellazo.BoardFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import de.talnolor.main.AppLaunch.find

/**
 * The home screen's nearby departures module (HOME_MODULE's NEARBY_DEPARTURES, among the shipped modules) from the
 * app's start: with the device near the main station it finds the stops near the position at the journey-planner
 * stand-in (stubs/hciserver) and shows a page for each, which lists the departures of its stop; on a phone-sized
 * window, and again after the device moved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HomeNearbyDeparturesModuleJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val planner = HciServerRule(history = true, position = true)

    @Test
    fun moduleListsTheDeparturesOfAStopNearThePosition() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.517; longitude = 7.459 })
        val activity = AppLaunch.start()
        val module = find(activity.window.decorView, HomeModuleNearbyDeparturesView::class.java)!!

        BoardFlow.settleUntil { module.departuresModel?.pages?.firstOrNull()?.let { it.isResumed && it.adapter.count > 0 } == true }
        val names = module.currentLocations!!.map { it.name }
        assertTrue(names.toString(), "Hauptbahnhof" in names)
        val page = module.departuresModel!!.pages.first { it.isResumed }
        AppLaunch.assertOnScreen(page.locationHead!!.titleView, page.productList!!.getChildAt(0))
        val stop = page.adapter.items.first().stop.location.name
        assertTrue(stop, stop in names)
        assertTrue(page.adapter.items.all { it.stop.location.name == stop })
        assertEquals(View.VISIBLE, module.pager!!.visibility)

        // the device moves to the market square: the module's pages are built again for the stops near it, on a
        // phone-sized window too, and the first lists the departures of the market square
        shadowOf(locationManager).simulateLocation(
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5136; longitude = 7.4653 })
        BoardFlow.settleUntil { module.departuresModel!!.pages.firstOrNull()?.let { it !== page && it.isResumed && it.adapter.count > 0 } == true }
        assertEquals("Marktplatz", module.departuresModel!!.pages.first { it.isResumed }.adapter.items.first().stop.location.name)
    }
}
