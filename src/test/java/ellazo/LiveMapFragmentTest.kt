package ellazo

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes.ZugPosMode
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.CustomListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The mobility map's settings screen: its train position button lists the modes that the live map
 * configuration offers and takes the one picked; its product switches and zoom hint.
 */
@RunWith(RobolectricTestRunner::class)
class LiveMapFragmentTest {

    private fun open(scope: String, products: List<LiveMapProduct>): Pair<LiveMapFragment, MapViewModel> {
        MainConfig(SettingsProvider(mapOf(), RuntimeEnvironment.getApplication()))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = MapViewModel.createViewModel(scope, activity, activity, Bundle())
        val liveMap = LiveMap(enabled = true, zugposModes = listOf("CALC", "REPORT_ONLY", "NO_SUCH_MODE"), products = products)
        model.setLiveMapSettingsIfNotSet(
            LiveMapSettings("livemap", ZugPosMode.CALC, true, products, LiveMapSettings.TrainNumberState.NotAvailable, true, liveMap)
        )
        val screen = LiveMapFragment(model, null, ZoomParams(10f))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen to model
    }

    @Test
    fun trainPositionDialogListsTheConfiguredModesAndTakesThePickedOne() {
        val (screen, model) = open("trainposmodes", emptyList())
        val button = screen.requireView().findViewById<ComplexButton>(R.id.button_livemap_trainposmode)
        assertEquals(screen.describeTrainPosMode(ZugPosMode.CALC), button.summaryView.text.toString())

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(
            listOf(screen.describeTrainPosMode(ZugPosMode.CALC), screen.describeTrainPosMode(ZugPosMode.REPORT_ONLY)),
            (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        )
        shadowOf(list).performItemClick(1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ZugPosMode.REPORT_ONLY, model.liveMapSettings.value!!.zugPosMode)
        assertEquals(screen.describeTrainPosMode(ZugPosMode.REPORT_ONLY), button.summaryView.text.toString())
    }

    @Test
    fun productSwitchesAndTheZoomHint() {
        val tram = LiveMapProduct(id = "tram", name = "Tram", minZoomlevel = 8)
        val bus = LiveMapProduct(id = "bus", name = "Bus", minZoomlevel = 14)
        val (screen, model) = open("products", listOf(tram, bus))
        val view = screen.requireView()
        // the bus draws only from zoom 14, the map shows 10
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.text_mobilitymap_settings_hint).visibility)
        assertEquals(View.GONE, view.findViewById<CheckBox>(R.id.check_livemap_trainnumbers).visibility)

        val rows = view.findViewById<CustomListView>(R.id.list_mobilitymap_settings)
        val busSwitch = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<CheckBox>().single { it.text.toString() == "Bus" }
        busSwitch.performClick()

        assertEquals(listOf(true, false), model.liveMapSettings.value!!.products.map { it.enabled })
    }
}
