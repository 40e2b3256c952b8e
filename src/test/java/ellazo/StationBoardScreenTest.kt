package ellazo

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import hciserver.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The station board screen as the app's request opens it (`TripRequests.newInstance`): a stop's departures from the
 * journey-planner stand-in (stubs/hciserver), its info tab, and the options overlay that back closes.
 * Pending: the screen comes into the build with the start's loop (`RefreshListener2`, `TripRequests`, the result screen
 * and its `StationTableAutoRefresh`); it ran in the session 19 trial.
 */
@RunWith(RobolectricTestRunner::class)
class StationBoardScreenTest {

    class HostActivity : AppCompatActivity(), FragmentStackHost {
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

    @Test
    fun departuresInfoAndOptions() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val params = RequestParams(Location("Hauptbahnhof", Location.TYP_STATION), Timestamp.parse("2026-12-14T08:00:00"), true)
        val screen = TripRequests.newInstance(StationTableTabs(arrayOf(BoardType.DEPARTURE, BoardType.INFO), BoardType.DEPARTURE), params, true, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val board = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<StationTableResultScreen>().single()
        val deadline = System.currentTimeMillis() + 20_000
        while ((board.stationList?.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(board.stationList!!.adapter!!.itemCount > 1)

        screen.requireView().findViewById<ViewPager2>(R.id.tabHost_view_stationtable).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BoardType.INFO, screen.viewModel.modeLiveData.value)
        val info = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<StationInfoFragment>().single()
        assertEquals("Hauptbahnhof", info.location?.name)

        screen.viewModel.applyChanges(action = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StationTableScreenListener(screen).run())
        assertFalse(StationTableScreenListener(screen).run())
    }
}
