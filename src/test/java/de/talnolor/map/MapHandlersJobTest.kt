/*
 * Checks two map behaviours from a launched app: the hint shown when no live map product fits the
 * zoom, and the markers shown when a connection's details open their map. The first test uses
 * openMap and moves its StandInMap engine. The second opens the first connection through
 * PlannerPath, clicks the details' map button and hands a new StandInMap's map to the details'
 * GoogleMapComponent itself. Both poll with waitFor before asserting.
 */
package de.talnolor.map

import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import de.talnolor.android.map.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.googlemap.component.GoogleMapComponent
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import ellazo.PlannerPath
import ellazo.RequestParams2
import mapengine.StandInMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map's handlers from the app's start: the map's hints (MapHintMessageHandler); a connection's map from its
 * details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class MapHandlersJobTest {
    @get:Rule
    val planner = HciServerRule()

    /** Returns the texts of the hints that the map screen shows. */
    private fun hints(map: OpenMap): List<String> {
        val container = map.screen.notificationView
        // Children without a map_notification_text view, or without text, are dropped by
        // mapNotNull instead of failing.
        return (0 until container.childCount).mapNotNull { container.getChildAt(it).findViewById<TextView>(R.id.map_notification_text)?.text?.toString() }
    }

    @Test
    fun theMapTellsInAHintWhenNoLiveMapProductShowsAtItsZoom() {
        val map = openMap()
        // The live map is switched on and settled before the camera moves.
        map.activity.findViewById<View>(R.id.button_map_live_map).performClick()
        AppLaunch.settle()
        // the configuration's tram shows from zoom 8, its bus from 16: zoomed out further, none
        map.engine.moveByUser(LatLng(51.513, 7.462), 6f)
        // The hint is taken from its string resource, so the comparison matches whatever text the
        // resources give.
        val hint = map.activity.getString(R.string.haf_error_livemap_check_filter)
        waitFor { hint in hints(map) }

        // That hint must be the only one shown, not just one among others.
        assertEquals(listOf(hint), hints(map))
        AppLaunch.assertOnScreen(map.screen.notificationView.getChildAt(0).findViewById(R.id.map_notification_text))
    }

    @Test
    fun theDetailsMapButtonShowsTheConnectionsStopsOnTheMap() {
        val request = RequestParams2(
            Location("Marktplatz", Location.TYP_STATION, GeoPoint(51513600, 7465300), stationNumber = 9000002),
            Location("Flughafen", Location.TYP_STATION, GeoPoint(51518000, 7612000), stationNumber = 9000008), null)
        val details = PlannerPath.openFirstConnection(AppLaunch.start(), request)
        waitFor { details.currentConnection != null }

        // the details' map button; the engine hands its map to the map's component
        details.requireView().findViewById<View>(de.talnolor.android.R.id.button_map).performClick()
        AppLaunch.settle()
        // single() fails when the details' map screen holds no GoogleMapComponent or more than
        // one.
        val component = details.mapScreen!!.childFragmentManager.fragments.filterIsInstance<GoogleMapComponent>().single()
        val view = component.requireView()
        // The engine is sized to the component's laid-out view in pixels, with the display's
        // density.
        val engine = StandInMap(view.width, view.height, view.resources.displayMetrics.density)
        // MapReadyListener is an inner class of the component; calling onMapReady on a new one
        // hands it the engine's map directly.
        component.MapReadyListener().onMapReady(engine.map)
        waitFor { engine.shownMarkers().any { it.title == "Flughafen" } }

        val titles = engine.shownMarkers().map { it.title }
        // containsAll allows further markers besides the two ends.
        assertTrue(titles.toString(), titles.containsAll(listOf("Marktplatz", "Flughafen")))
    }
}
