/*
 * Opens the map through openMap, clicks the list button and checks the LocationListAdapter's rows:
 * the stops near the shown area, each name only once. Clicking the Rathaus row must make Rathaus
 * the map view model's selection.
 */
package de.talnolor.map

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.map.R
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import ellazo.LocationListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map's list button, from the app's start: the mobility map's list flyout lists the stops of
 * the shown area (from the journey-planner stand-in), and a tapped row is selected on the map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class MapListFlyoutJobTest {
    @get:Rule
    val planner = HciServerRule()

    @Test
    fun theListButtonListsTheShownStopsAndSelectsATappedOne() {
        val map = openMap()
        AppLaunch.assertOnScreen(map.activity.findViewById(R.id.button_map_list_flyout))
        map.activity.findViewById<View>(R.id.button_map_list_flyout).performClick()
        AppLaunch.settle()

        val list = map.activity.findViewById<RecyclerView>(R.id.list_map_station)
        val adapter = list.adapter as LocationListAdapter
        // The adapter's list fills after the click, so the test polls for it.
        waitFor { adapter.currentList.isNotEmpty() }
        val names = adapter.currentList.map { it.location.name }
        assertTrue(names.toString(), names.containsAll(listOf("Marktplatz", "Rathaus")))
        // The list equals its distinct form only when no stop is listed twice.
        assertEquals(names.toString(), names.distinct(), names)
        AppLaunch.assertOnScreen(list)

        // Measured and laid out by hand, 320 pixels wide and up to 1000 high, so that the Rathaus
        // row has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 320, list.measuredHeight)
        list.findViewHolderForAdapterPosition(names.indexOf("Rathaus"))!!.itemView.performClick()
        AppLaunch.settle()

        assertEquals("Rathaus", map.screen.mapViewModel.selection.value?.location?.name)
    }
}
