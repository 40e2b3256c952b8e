package de.talnolor.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.main.AppLaunch
import de.talnolor.tariff.TariffListScreen
import de.talnolor.ui.draganddrop.view.RequestInputField
import ellazo.SettingsHelper
import ellazo.TariffSearchFragment
import ellazo.ViaInputFragment
import hciserver.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tariff search as its intent opens it (TariffSearchActivity, ACTION_TARIFFSEARCH): start and
 * target are picked in the location search, the search lists the fares that the journey-planner
 * stand-in (stubs/hciserver) reckons for the two stops.
 */
@RunWith(RobolectricTestRunner::class)
class TariffSearchJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun start() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
    }

    @After
    fun stop() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types the name into the location search that the field opened and taps the stop's row. */
    private fun pick(activity: TariffSearchActivity, field: Int, name: String) {
        // the tap lands on the field's click overlay
        val input = activity.findViewById<RequestInputField>(field)
        (0 until input.childCount).map { input.getChildAt(it) }.single { it.hasOnClickListeners() }.performClick()
        idleUntil { activity.talnolorViewNavigation.getMainFragment() is ViaInputFragment }
        val search = activity.talnolorViewNavigation.getMainFragment() as ViaInputFragment
        search.inputEditText!!.setText(name)
        idleUntil { (search.adapter?.suggestions?.size ?: 0) > 0 }
        val list = search.requireView().findViewById<RecyclerView>(R.id.list_location_results)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_location_name)?.text?.toString() == name }
            .performClick()
        idleUntil { activity.talnolorViewNavigation.getMainFragment() is TariffSearchFragment }
    }

    @Test
    fun theFaresFromStartToTargetAreListed() {
        AppLaunch.start()
        val intent = Intent(TariffSearchActivity.ACTION_TARIFFSEARCH).setPackage(app.packageName)
        assertEquals(TariffSearchActivity::class.java.name,
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        AppLaunch.settle()
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is TariffSearchFragment)
        assertEquals(false, activity.isNavigationMenuEnabled)

        pick(activity, R.id.input_start, "Hauptbahnhof")
        pick(activity, R.id.input_target, "Flughafen")
        activity.findViewById<View>(R.id.button_search).performClick()
        idleUntil { activity.talnolorViewNavigation.getMainFragment() is TariffListScreen }
        val list = activity.findViewById<RecyclerView>(R.id.list_tariff_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        val adapter = list.adapter!!
        val rows = (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView).joinToString(" | ")
        }
        // the fare set of the two stops (4 zones of 3 km on 10.6 km), then its fares' tickets
        assertEquals("Hauptbahnhof - Flughafen, 4 zones | Verkehrsbetriebe Beispielstadt", rows[0])
        assertEquals(4, rows.drop(1).count { it.isNotEmpty() })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        println("TARIFF ROWS " + (0 until list.childCount).map { texts(list.getChildAt(it)) })
    }
}
