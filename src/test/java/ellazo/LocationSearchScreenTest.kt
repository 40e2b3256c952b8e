package ellazo

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.utils.getLocation
import hciserver.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Pending: moves to src/test/java/ellazo when ViaInputFragment comes into the build (README, issue 13,
 * "The location search"); it passed with the listeners' other kinds set aside.
 *
 * The location search screen: a typed name lists the journey-planner stand-in's matches, a tapped
 * row closes the search and hands its location to the screen that asked, under its request key.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSearchScreenTest {

    class Host : AppCompatActivity(), FragmentStackHost {
        override val stackController by lazy { FragmentStackController(this, HashMap(), ArrayList(), emptyList()) {} }
    }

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

    @Test
    fun aTypedNameListsStopsAndAPickedOneIsTheResult() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        var result: Bundle? = null
        FragmentResultManager.setFragmentResultListener("testSearch", activity) { _, bundle -> result = bundle }
        val screen = ViaInputFragment()
        FragmentArgs.putLocationSearchArgs(screen, ScreenOptions(), "testSearch", 3)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        screen.inputEditText!!.setText("Haupt")
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list_location_results)
        idleUntil { (screen.adapter?.suggestions?.size ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val row = rows.single { it.findViewById<TextView>(R.id.text_location_name)?.text?.toString() == "Hauptbahnhof" }
        row.performClick()
        idleUntil { result != null }

        assertFalse(result!!.getBoolean("LocationSearch.Canceled"))
        assertEquals(3, result!!.getSerializable("LocationSearch.ResultId"))
        val location: Location = result!!.getLocation("LocationSearch.ResultLocation")!!
        assertEquals("Hauptbahnhof", location.name)
    }
}
