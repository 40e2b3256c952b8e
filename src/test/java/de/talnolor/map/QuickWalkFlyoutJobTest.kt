/*
 * Tests the stop flyout's quick walk, with location permission granted and a GPS fix set on
 * Robolectric's shadow LocationManager before openMap. The first test clicks the quick walk
 * button, waits for a QuickWalkFlyout and reads each direction row's texts from the list's
 * adapter. The second also adds accelerometer and magnetic field sensors, starts follow mode from
 * the walk flyout and feeds a series of fixes. It then checks that follow mode's stop button is
 * still visible.
 */
package de.talnolor.map

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import de.talnolor.android.map.R
import de.talnolor.main.AppLaunch
import de.talnolor.main.AppLaunch.texts
import de.talnolor.main.HciServerRule
import de.talnolor.maps.flyout.QuickWalkFlyout
import de.talnolor.ui.view.CustomListView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/**
 * The stop flyout's quick walk from the app's start: with a GPS fix near the stop, the quick walk button searches the
 * walk on the journey-planner stand-in (stubs/hciserver) and the map shows it in the quick walk flyout, its rows the
 * walk's directions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class QuickWalkFlyoutJobTest {
    @get:Rule
    val planner = HciServerRule(position = true)

    @Test
    fun theQuickWalkButtonShowsTheWalkToTheStop() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted before the app starts, so the fix below can be
        // read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The last known GPS fix has 10 m accuracy and lies near the stop.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5125; longitude = 7.4605; accuracy = 10f })
        val map = openMap()
        map.engine.tap(map.engine.shownMarkers().single { it.title == "Marktplatz" })
        AppLaunch.settle()
        val button = map.activity.findViewById<View>(R.id.button_map_flyout_mobilitymap_quickwalk)
        // The button must be VISIBLE as well as on screen.
        assertEquals(View.VISIBLE, button.visibility)
        AppLaunch.assertOnScreen(button)
        button.performClick()
        waitFor { map.screen.mapViewModel.flyout.value?.flyout is QuickWalkFlyout }

        AppLaunch.settle()
        // the map screen's flyout holds the walk's list
        val list = map.activity.findViewById<CustomListView>(R.id.list_walk_directions)
        AppLaunch.assertOnScreen(list)
        // Each row is built by calling the adapter's getView with the list as parent, then read as
        // its texts.
        val rows = (0 until list.adapter!!.count).map { texts(list.adapter!!.getView(list, it)!!) }
        // the stand-in's directions of the straight walk from the fix to the stop (east of it)
        assertEquals(rows.toString(), listOf("Head east", "Arrive at Marktplatz"), rows.map { row -> row.map { it.trim() }.firstOrNull { it.startsWith("Head") || it.startsWith("Arrive") } })
    }

    @Test
    fun followingGoesOnWhenAccurateFixesCameBetweenTwoInaccurateOnes() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val sensors = app.getSystemService(SensorManager::class.java)
        // Accelerometer and magnetic field sensors are registered before the app starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Builds a GPS fix at the same point with the given accuracy, stamped with the current
        // elapsed realtime, so each fix is newer than the one before.
        fun fix(accuracy: Float) = android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5125; longitude = 7.4605; this.accuracy = accuracy; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() }
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(10f))
        val map = openMap()
        map.engine.tap(map.engine.shownMarkers().single { it.title == "Marktplatz" })
        AppLaunch.settle()
        map.activity.findViewById<View>(R.id.button_map_flyout_mobilitymap_quickwalk).performClick()
        waitFor { map.screen.mapViewModel.flyout.value?.flyout is QuickWalkFlyout }
        AppLaunch.settle()
        val stop = map.activity.findViewById<View>(R.id.walk_directions_follow_mode_stop_button)
        map.activity.findViewById<View>(R.id.walk_directions_follow_mode_start_button).performClick()
        AppLaunch.settle()
        // Starting follow mode must show its stop button; the same view is checked again after the
        // fixes.
        assertEquals(View.VISIBLE, stop.visibility)

        // one inaccurate fix, accurate ones for eight seconds, then an inaccurate one again
        for (accuracy in listOf(200f) + List(8) { 10f } + 200f) {
            // Before each fix the main looper's clock moves on 200 ms, so the ten fixes span two
            // seconds of that clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(locationManager).simulateLocation(fix(accuracy))
            AppLaunch.settle()
        }
        // Follow mode is still on after the last inaccurate fix.
        assertEquals(View.VISIBLE, stop.visibility)
    }
}
