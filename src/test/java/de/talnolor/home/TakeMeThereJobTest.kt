package de.talnolor.home

import android.Manifest
import android.location.LocationManager
import android.view.View
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.takemethere.view.TakeMeThereItemView
import de.talnolor.ui.takemethere.view.TakeMeThereView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes
import ellazo.ConnectionOverviewAdapter
import ellazo.ConnectionOverviewFragment
import ellazo.IvSection
import ellazo.ConnectionRequestStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import de.talnolor.main.AppLaunch.find

/**
 * Take me there from the home screen: the shipped HOME_MODULE shows the take-me-there module with the user's
 * address (a quick-access location), and a tap on it plans from the device's position to it (the journey-planner
 * stand-in answers the search).
 */
@RunWith(RobolectricTestRunner::class)
class TakeMeThereJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val airport = Location("Flughafen", Location.TYP_STATION, GeoPoint(51518000, 7612000), stationNumber = 9000008)
    @get:Rule
    val planner = HciServerRule(history = true, request = true, database = true, position = true)

    @Test
    fun addressOnTheHomeScreenIsPlannedToFromThePosition() {
        // the user's address, and the device's position near the main station
        History.getLocationHistory().markAsFavorite(SmartLocation(airport, quickAccessTimestamp = 1L), true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.517; longitude = 7.459 })

        val activity: TalnolorApp = AppLaunch.start()
        val bar = find(activity.window.decorView, TakeMeThereView::class.java)!!
        assertTrue(bar.isShown)
        val item = bar.getChildAt(0) as TakeMeThereItemView
        assertEquals("Flughafen", item.candidate.location?.name)
        item.performClick()
        AppLaunch.settle()

        val request = ConnectionRequestStore.request.get()
        assertEquals("Flughafen", request.target?.name)
        assertEquals(true, request.start?.wasCurrentPosition)
        // the planner's connection search for it is shown: the stand-in's connections walk from the position to its
        // nearest stop and ride from there
        val overview = activity.talnolorViewNavigation.getMainFragment() as ConnectionOverviewFragment
        val list = overview.requireView().findViewById<RecyclerView>(R.id.list_connection)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        val found = (0 until list.childCount).mapNotNull {
            ((list.getChildViewHolder(list.getChildAt(it)) as? ConnectionOverviewAdapter.ConnectionViewHolder)?.boundNode
                as? ConnectionOverviewAdapter.ConnectionNode)?.connection
        }
        assertTrue(found.isNotEmpty())
        for (connection in found) {
            val walk = connection.getSection(0) as IvSection
            assertEquals(TalnolorDataTypes.IVGisType.WALK, walk.type)
            assertEquals("Hauptbahnhof", walk.arrival.location.name)
            assertEquals("Flughafen", connection.arrivalStop.location.name)
        }
    }
}
