/*
 * Tests that a starred request, stored before the app starts, appears on the favourite-connections
 * module and that a tap on it plans it. The history is written and its storage looper drained
 * before `AppLaunch.start()`, so the module reads it on its first load. Location permission and a
 * GPS last-known position are set beforehand as well. After the module's error text disappears,
 * the pager is laid out by hand so its first row exists. The row is then clicked, and the test
 * waits for `ConnectionOverviewFragment` and checks the request held in `ConnectionRequestStore`.
 */
package de.talnolor.home

import android.Manifest
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryStorageThread
import de.talnolor.home.view.HomeModuleFavoriteConnectionsView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import ellazo.BoardFlow
import ellazo.ConnectionOverviewFragment
import ellazo.ConnectionRequestStore
import ellazo.RequestParams2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import de.talnolor.main.AppLaunch.find

/**
 * The home screen's favourite connections (HOME_MODULE's FAVORITE_CONNECTIONS, among the shipped modules) from the
 * app's start: a starred connection request that starts near the device's position shows on the module, and a tap
 * on it plans it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HomeFavoriteConnectionsModuleJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The rule is configured with history, request, database and position enabled.
     */
    @get:Rule
    val planner = HciServerRule(history = true, request = true, database = true, position = true)

    @Test
    fun aStarredConnectionNearThePositionShowsAndATapPlansIt() {
        val request = RequestParams2(
            Location("Marktplatz", Location.TYP_STATION, GeoPoint(51513600, 7465300), stationNumber = 9000002),
            Location("Flughafen", Location.TYP_STATION, GeoPoint(51518000, 7612000), stationNumber = 9000008), null)
        // Both writes are only queued on `HistoryStorageThread`'s handler; idling its looper runs
        // them before the app starts.
        History.add(request)
        History.markAsFavorite(request, true)
        shadowOf(HistoryStorageThread.handler.looper).idle()
        // the device stands at the market place
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Only a last-known fix is set, and no updates are simulated afterwards.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5137; longitude = 7.4654 })
        val activity = AppLaunch.start()
        val module = find(activity.window.decorView, HomeModuleFavoriteConnectionsView::class.java)!!

        // The test waits until the module has hidden its error text.
        BoardFlow.settleUntil { module.errorText.visibility == View.GONE }
        // Exact 1080×800 specs force the pager to lay out its first page; without this
        // `getChildAt(0)` finds no child.
        module.pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        module.pager.layout(0, 0, 1080, 800)
        // The chain runs from the pager's inner `RecyclerView` to the first page `ViewGroup` and
        // then to the first row. A cast fails if the hierarchy differs.
        val row = ((module.pager.getChildAt(0) as RecyclerView).getChildAt(0) as ViewGroup).getChildAt(0)
        assertEquals("Marktplatz", row.findViewById<TextView>(R.id.text_history_item_from).text.toString())
        assertEquals("Flughafen", row.findViewById<TextView>(R.id.text_history_item_to).text.toString())

        AppLaunch.assertOnScreen(row, row.findViewById<TextView>(R.id.text_history_item_from))
        // The click must replace the main fragment with `ConnectionOverviewFragment`, and the
        // stored request must keep the starred start and target.
        row.performClick()
        BoardFlow.settleUntil { activity.talnolorViewNavigation.getMainFragment() is ConnectionOverviewFragment }
        assertEquals("Marktplatz", ConnectionRequestStore.request.get().start?.name)
        assertEquals("Flughafen", ConnectionRequestStore.request.get().target?.name)
    }
}
