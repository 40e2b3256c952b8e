package ellazo

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.map.R
import de.talnolor.data.TalnolorDataTypes.ZugPosMode
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.map.openMap
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.CustomListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The mobility map's settings screen, from the app's start: with the live map switched on, the map's mode button
 * (shown with the live map's buttons of the "mobilitymap" configuration) opens it; its train position button lists the modes
 * that the live map configuration offers and takes the one picked; its product switches and zoom hint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class LiveMapFragmentTest {
    @get:Rule
    val planner = HciServerRule()

    private fun open(): Pair<LiveMapFragment, MapViewModel> {
        val map = openMap()
        // the live map is off in the configuration: the user switches it on first
        map.activity.findViewById<View>(R.id.button_map_live_map).performClick()
        AppLaunch.settle()
        val button = map.activity.findViewById<View>(R.id.button_map_mode)
        assertTrue(button.isShown)
        AppLaunch.assertOnScreen(button)
        button.performClick()
        AppLaunch.settle()
        return map.activity.talnolorViewNavigation.getMainFragment() as LiveMapFragment to map.screen.mapViewModel
    }

    @Test
    fun trainPositionDialogListsTheConfiguredModesAndTakesThePickedOne() {
        val (screen, model) = open()
        val button = screen.requireView().findViewById<ComplexButton>(R.id.button_livemap_trainposmode)
        assertEquals(screen.describeTrainPosMode(ZugPosMode.CALC), button.summaryView.text.toString())

        AppLaunch.assertOnScreen(button, button.summaryView)
        button.performClick()
        AppLaunch.idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(
            listOf(screen.describeTrainPosMode(ZugPosMode.CALC), screen.describeTrainPosMode(ZugPosMode.REPORT_ONLY)),
            (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        )
        shadowOf(list).performItemClick(1)
        AppLaunch.idle()

        assertEquals(ZugPosMode.REPORT_ONLY, model.liveMapSettings.value!!.zugPosMode)
        assertEquals(screen.describeTrainPosMode(ZugPosMode.REPORT_ONLY), button.summaryView.text.toString())
    }

    @Test
    fun productSwitchesAndTheZoomHint() {
        val (screen, model) = open()
        val view = screen.requireView()
        // the bus draws only from zoom 16, the map shows 14
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.text_mobilitymap_settings_hint).visibility)
        assertEquals(View.GONE, view.findViewById<CheckBox>(R.id.check_livemap_trainnumbers).visibility)

        val rows = view.findViewById<CustomListView>(R.id.list_mobilitymap_settings)
        val busSwitch = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<CheckBox>().single { it.text.toString() == "Bus" }
        AppLaunch.assertOnScreen(busSwitch, view.findViewById(R.id.text_mobilitymap_settings_hint))
        busSwitch.performClick()

        assertEquals(listOf(true, false), model.liveMapSettings.value!!.products.map { it.enabled })
    }
}
