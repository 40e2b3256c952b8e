/*
 * Tests the mobility map opened from the drawer: markers for nearby stops, the stop flyout's
 * buttons, returning from the background, the overlay picker, tile URLs and a tile layer's shown
 * and hidden callbacks. openMap, which the other map tests in this package also use, clicks the
 * drawer row tagged "mobilitymap" and hands a StandInMap's map to the screen's GoogleMapComponent.
 * It then moves that map over the town and returns the four objects as an OpenMap. waitFor polls a
 * condition up to 40 times with AppLaunch.settle() between checks and returns silently when it
 * runs out, so the assertion after it reports the failure.
 */
package de.talnolor.map

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import de.talnolor.android.map.R
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter
import de.talnolor.googlemap.component.GoogleMapComponent
import de.talnolor.main.AppLaunch
import de.talnolor.main.AppLaunch.texts
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.map.screen.MapScreen
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.ui.view.FlyoutFooterButton
import de.talnolor.maps.flyout.MobilityMapLocationFlyout
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.pojo.NetworkHaitiLayer
import ellazo.ConnectionRequestStore
import ellazo.HaitiTileUrlProvider
import ellazo.MapOverlayPickerFragment
import ellazo.StationTableOverviewScreen
import ellazo.StationTableSource
import mapengine.StandInMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The map's jobs from the app's start: the drawer's "Mobility map" row opens MapScreen with the
 * "mobilitymap" configuration on its Google map component; the map engine is the stand-in of
 * stubs/mapengine, the stops come from the journey-planner stand-in (stubs/hciserver).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class MapJobsTest {
    @get:Rule
    val planner = HciServerRule()

    @Test
    fun theMapShowsTheStopsNearTheShownAreaAsMarkers() {
        val map = openMap()
        // getAddedLocations is what the component was given and shownMarkers what the engine
        // draws; both are checked.
        val names = map.component.getAddedLocations().map { it.name }
        assertTrue(names.toString(), names.containsAll(listOf("Marktplatz", "Rathaus")))
        // stops far from the shown area are not asked for
        assertFalse(names.toString(), names.contains("Flughafen") || names.contains("Stadtwald"))
        assertTrue(map.engine.shownMarkers().map { it.title }.containsAll(listOf("Marktplatz", "Rathaus")))
    }

    @Test
    fun aTappedStopsFlyoutOpensItsDepartures() {
        // what the main thread leaves uncaught would end the app
        val crashes = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // Replaced before openMap, so throwables from the whole flow land in crashes for the check
        // at the end.
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val map = openMap()
            // single() fails when Marktplatz has no marker or more than one.
            map.engine.tap(map.engine.shownMarkers().single { it.title == "Marktplatz" })
            AppLaunch.settle()
            AppLaunch.assertOnScreen(map.activity.findViewById(R.id.button_map_flyout_mobilitymap_stboard))
            map.activity.findViewById<View>(R.id.button_map_flyout_mobilitymap_stboard).performClick()
            waitFor { map.activity.talnolorViewNavigation.getMainFragment() is StationTableOverviewScreen }

            assertTrue(map.activity.talnolorViewNavigation.getMainFragment() is StationTableOverviewScreen)
            // The board's source must carry the flyout's stop as its start.
            assertEquals("Marktplatz", StationTableSource.value.start?.name)
            // the flyout's stop, resolved once the board is shown, changes nothing on the map screen that is gone
            repeat(10) { AppLaunch.settle() }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Restored in finally so later tests run with the original handler.
            main.uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun aTappedStopsFlyoutPlansFromIt() {
        val map = openMap()
        map.engine.tap(map.engine.shownMarkers().single { it.title == "Rathaus" })
        AppLaunch.settle()
        // the flyout's header names the stop, its footer holds the buttons with their icons and labels
        val header = map.activity.findViewById<ViewGroup>(R.id.view_flyout_header_content_container)
        assertTrue(texts(header).toString(), "Rathaus" in texts(header))
        val footer = map.activity.findViewById<ViewGroup>(R.id.view_flyout_footer_container)
        // A non-null drawable means the as-start button shows an icon as well as its label.
        assertNotNull(footer.findViewById<FlyoutFooterButton>(R.id.button_map_flyout_mobilitymap_as_start).icon.drawable)
        assertTrue(texts(footer).toString(), texts(footer).containsAll(listOf("Departures", "From here", "To here")))
        AppLaunch.assertOnScreen(header, map.activity.findViewById(R.id.button_map_flyout_mobilitymap_as_start))
        map.activity.findViewById<View>(R.id.button_map_flyout_mobilitymap_as_start).performClick()
        waitFor { map.activity.talnolorViewNavigation.getMainFragment() is ConnectionRequestScreen }

        val planner = map.activity.talnolorViewNavigation.getMainFragment() as ConnectionRequestScreen
        // The stop must reach both the stored request and the planner's visible start field.
        assertEquals("Rathaus", ConnectionRequestStore.request.get().start?.name)
        assertEquals("Rathaus", planner.requireView().findViewById<RequestInputField>(de.talnolor.android.R.id.input_start).inputLayout.editText!!.text.toString())
    }

    @Test
    fun theMapIsShownAgainWhenTheUserReturnsToTheApp() {
        val map = openMap()
        // launched is read reflectively from AppLaunch; the controller whose activity is this
        // map's activity is picked with single().
        val launched = ReflectionHelpers.getStaticField<List<ActivityController<TalnolorApp>>>(AppLaunch::class.java, "launched")
        // the user sends the app to the background and returns; the map screen keeps its view
        launched.single { it.get() === map.activity }.pause().stop().saveInstanceState(Bundle()).restart().resume()
        AppLaunch.settle()
        // The same screen instance, the component still added and its view still inside the
        // screen's map container: nothing was rebuilt.
        assertSame(map.screen, map.activity.talnolorViewNavigation.getMainFragment())
        assertTrue(map.component.isAdded)
        assertSame(map.screen.requireView().findViewById<View>(R.id.frag_map_container), map.component.requireView().parent)
    }

    @Test
    fun theOverlayPickerSwitchesTheMapMode() {
        val map = openMap()
        AppLaunch.assertOnScreen(map.activity.findViewById(R.id.button_map_settings))
        map.activity.findViewById<View>(R.id.button_map_settings).performClick()
        AppLaunch.settle()
        // The picker is looked up by its fragment tag among the map screen's child fragments.
        val picker = map.screen.childFragmentManager.findFragmentByTag("map_settings") as MapOverlayPickerFragment
        val modes = picker.requireView().findViewById<RecyclerView>(R.id.list_map_overlay_mode)
        // The list is measured and laid out by hand, 320 pixels wide and up to 1000 high, so that
        // it creates the view holders findViewHolderForAdapterPosition returns.
        modes.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        modes.layout(0, 0, 320, modes.measuredHeight)
        // Two modes; position 1 is expected to be the satellite mode.
        assertEquals(2, modes.adapter!!.itemCount)
        modes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppLaunch.settle()

        assertEquals("satellite", map.component.getMapMode()?.id)
        // the component shows a satellite mode with its labels
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.engine.map.mapType)
    }

    @Test
    fun aTileModeAsksForEachTileAtItsColumnRowAndZoom() {
        val map = openMap()
        // A tile mode whose one URL holds {z}, {x} and {y}, with both system mode flags off.
        map.screen.mapViewModel.setMapMode(MapMode(id = "tiles", urls = listOf("https://tiles.test/{z}/{x}/{y}.png"), systemModeMap = false, systemModeSatellite = false))
        AppLaunch.settle()
        // One URL in the mode, so single() expects exactly one tile provider.
        val layer = map.screen.mapViewModel.tileLayers!!.tileProviders.single()
        // getTileUrl(3, 5, 10) puts x=3, y=5 and zoom 10 into the template: .../{z}/{x}/{y}.png
        // becomes .../10/3/5.png.
        assertEquals("https://tiles.test/10/3/5.png", layer.getTileUrl(3, 5, 10).toString())
    }

    @Test
    fun theFlyoutShowsItsButtonsAgainWhenItsLocationOffersThemAgain() {
        val map = openMap()
        map.engine.tap(map.engine.shownMarkers().single { it.title == "Rathaus" })
        AppLaunch.settle()
        // The flyout the tap opened must be a MobilityMapLocationFlyout, whose location can be
        // set.
        val flyout = map.screen.mapViewModel.flyout.value!!.flyout as MobilityMapLocationFlyout
        // isUpToDate is set to true on the copy that both later assignments start from.
        val rathaus = flyout.location.copy(isUpToDate = true)
        // the flyout's location offers nothing for a while, then the stop's buttons again
        flyout.location = rathaus.copy(isMapSelectable = false)
        // No settle runs between the two assignments; only after the second does the test settle
        // and look for the button.
        flyout.location = rathaus
        AppLaunch.settle()
        AppLaunch.assertOnScreen(map.activity.findViewById(R.id.button_map_flyout_mobilitymap_as_start))
    }

    @Test
    fun aLayerIsShownWithSublayersAndHiddenWithout() {
        val calls = ArrayList<String>()
        val layer = NetworkHaitiLayer(id = "network", url = "https://tiles/{layer}/{z}/{x}/{y}.png")
        // The provider is built outside the app, with callbacks that record "shown" and "hidden".
        val provider = HaitiTileUrlProvider(RuntimeEnvironment.getApplication(), layer, { calls.add("shown") }, { calls.add("hidden") })
        provider.setLayers(setOf("lines"))
        provider.setLayers(emptySet())
        // A non-empty layer set must call the first callback and an empty set the second, once
        // each and in that order.
        assertEquals(listOf("shown", "hidden"), calls)
    }
}

/**
 * Holds what a test needs after openMap: the activity, the map screen, its GoogleMapComponent and
 * the engine that drives it.
 */
internal class OpenMap(val activity: TalnolorApp, val screen: MapScreen, val component: GoogleMapComponent, val engine: StandInMap)

/** The drawer's mobility map row; the engine hands its map to the component; the user moves it over the town. */
internal fun openMap(): OpenMap {
    val activity = AppLaunch.start()
    val drawer = activity.findViewById<RecyclerView>(de.talnolor.android.R.id.drawer_list)
    val adapter = drawer.adapter as TalnolorDrawerAdapter
    /**
     * The row is found by its tag, not by its position, so the drawer's order does not matter
     * here.
     */
    val i = adapter.entries.indexOfFirst { it.tag == "mobilitymap" }
    /**
     * As in the drawer tests, a detached view holder is created, bound and clicked instead of
     * scrolling the list.
     */
    val row = adapter.createViewHolder(drawer, adapter.getItemViewType(i))
    adapter.bindViewHolder(row, i)
    row.itemView.performClick()
    AppLaunch.settle()
    val screen = activity.talnolorViewNavigation.getMainFragment() as MapScreen
    val component = screen.childFragmentManager.fragments.filterIsInstance<GoogleMapComponent>().single()
    val view = component.requireView()
    /**
     * The engine takes the component's view size in pixels and the display's density.
     */
    val engine = StandInMap(view.width, view.height, view.resources.displayMetrics.density)
    component.MapReadyListener().onMapReady(engine.map)
    /**
     * Settled before the move, so the component has taken the map before the camera changes.
     */
    AppLaunch.settle()
    /**
     * A user-driven move to zoom 14 over the town, after which the component is expected to add
     * stops for the shown area.
     */
    engine.moveByUser(LatLng(51.513, 7.462), 14f)
    /**
     * If no stops arrive within waitFor's tries, openMap still returns and the caller's assertions
     * fail.
     */
    waitFor { component.getAddedLocations().isNotEmpty() }
    return OpenMap(activity, screen, component, engine)
}

/**
 * Checks the condition before each settle, for up to 40 rounds, and returns without error when it
 * never holds.
 */
internal fun waitFor(condition: () -> Boolean) {
    repeat(40) {
        if (condition()) return
        AppLaunch.settle()
    }
}
