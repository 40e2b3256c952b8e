package de.talnolor.map

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.map.R
import de.talnolor.main.AppLaunch
import ellazo.LocationListAdapter
import hciserver.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The map's list button, from the app's start: the mobility map's list flyout lists the stops of
 * the shown area (from the journey-planner stand-in), and a tapped row is selected on the map.
 */
@RunWith(RobolectricTestRunner::class)
class MapListFlyoutJobTest {
    private lateinit var server: HciServer

    @Before
    fun startServer() {
        server = startStopServer()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theListButtonListsTheShownStopsAndSelectsATappedOne() {
        val map = openMap()
        map.activity.findViewById<View>(R.id.button_map_list_flyout).performClick()
        AppLaunch.settle()

        val list = map.activity.findViewById<RecyclerView>(R.id.list_map_station)
        val adapter = list.adapter as LocationListAdapter
        waitFor { adapter.currentList.isNotEmpty() }
        val names = adapter.currentList.map { it.location.name }
        assertTrue(names.toString(), names.containsAll(listOf("Marktplatz", "Rathaus")))
        assertEquals(names.toString(), names.distinct(), names)

        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 320, list.measuredHeight)
        list.findViewHolderForAdapterPosition(names.indexOf("Rathaus"))!!.itemView.performClick()
        AppLaunch.settle()

        assertEquals("Rathaus", map.screen.mapViewModel.selection.value?.location?.name)
    }
}
