package ellazo

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.main.AppLaunch
import de.talnolor.main.AppLaunch.texts
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.view.SettingsButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The network maps from the app's start: once the tracking consent is answered, the start's tasks load the network
 * maps from the network map server (the journey-planner stand-in's, stubs/hciserver/networkmaps.json); the more
 * screen's "Network map" row (no menu of MenuConfig holds the more screen, so its entry runs on the started app)
 * lists them under their group's key, and its refresh action loads them again. The list is bound to the download
 * service while shown: a tap on a map that is not downloaded has the service fetch its tile archive from the server, a
 * tap on a downloaded one opens it. A broken archive is dropped, and its row offers the download again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class NetworkMapsJobTest {

    @get:Rule
    val planner = HciServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetMaps() {
        System.clearProperty("hciserver.networkmaps")
        // posted: the main looper that a next test gets would never deliver it, nor any later value
        ConfigStore.saveNetworkMapConfig(app, null)
        AppLaunch.idle()
        app.getExternalFilesDir("tiles")!!.deleteRecursively()
    }

    private fun buttons(view: View): List<SettingsButton> = when (view) {
        is SettingsButton -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private class Maps(val activity: TalnolorApp, val service: NetworkMapService, val list: RecyclerView) {
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 480, list.measuredHeight)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        fun state(row: View) = row.findViewById<TextView>(R.id.text_network_state).text.toString()

        fun maps() = (list.adapter as NetworkListAdapter).items.filterIsInstance<NetworkMap>()
    }

    /**
     * Starts the app, answers its tracking consent and opens the more screen's "Network map" row once it shows; returns
     * the list once it holds the stand-in's maps (the maps that an earlier start stored may show first).
     */
    private fun openMaps(): Maps {
        // the system's side of the binding: the service that the list binds
        val service = Robolectric.buildService(NetworkMapService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NetworkMapService::class.java), service.onBind(Intent()))
        val activity = AppLaunch.start()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_tracking_optin_decline).performClick()
        More.execute(activity, activity.talnolorViewNavigation)
        val title = app.getString(R.string.haf_nav_title_network_map)
        AppLaunch.waitFor("network map row") {
            val more = activity.talnolorViewNavigation.getMainFragment() as MoreScreenFragment
            buttons(more.requireView()).singleOrNull { title in texts(it) }
        }.performClick()
        AppLaunch.settle()
        val overview = activity.talnolorViewNavigation.getMainFragment() as NetworkOverviewFragment
        val maps = Maps(activity, service, overview.requireView().findViewById(R.id.list_networkplans))
        val server = "https://localhost:${planner.server.port()}/networkmaps/"
        AppLaunch.waitFor("the stand-in's maps") { maps.maps().takeIf { list -> list.isNotEmpty() && list.all { it.zipUri!!.startsWith(server) } } }
        return maps
    }

    /** Taps the map's row and waits until its download has ended. */
    private fun download(maps: Maps, name: String): NetworkMap {
        val row = maps.rows().single { texts(it).first() == name }
        val map = maps.maps().single { it.description == name }
        // not downloaded yet: its size to download
        assertEquals(app.getString(R.string.haf_network_state_inactive, map.expectedZipSize / 1024.0 / 1024.0), maps.state(row))
        row.performClick()
        maps.service.currentDownloader!!.join(10000)
        AppLaunch.settle()
        return map
    }

    @Test
    fun theServersMapsAreListedAndATappedOneIsDownloadedThenOpened() {
        val maps = openMaps()
        assertEquals(listOf("Line network", "Rapid transit", "City network"), maps.rows().map { texts(it).first() })
        // each map's row names its creator
        val author = app.getString(R.string.haf_network_author, "Verkehrsbetriebe Beispielstadt")
        assertEquals(listOf(author, author), maps.rows().drop(1).map { it.findViewById<TextView>(R.id.text_network_author).text.toString() })

        val map = download(maps, "City network")
        assertTrue(map.isUpToDate)
        assertTrue(maps.service.networkMapQueue.isEmpty() && shadowOf(maps.service).isStoppedBySelf)
        val row = maps.rows()[2]
        assertEquals(app.getString(R.string.haf_network_state_active, map.expectedZipSize / 1024.0 / 1024.0), maps.state(row))

        // downloaded: a tap opens the map
        row.performClick()
        AppLaunch.settle()
        assertEquals("City network", (maps.activity.talnolorViewNavigation.getMainFragment() as NetworkMapScreen).title)

        // the download's notification opens the network maps
        val tapped = shadowOf(maps.service.notificationBuilder.build().contentIntent).savedIntent
        val opened = Robolectric.buildActivity(TalnolorApp::class.java, tapped).setup().get()
        AppLaunch.settle()
        assertTrue(opened.talnolorViewNavigation.getMainFragment() is NetworkOverviewFragment)
    }

    @Test
    fun theRefreshActionListsTheServersChangedMaps() {
        val maps = openMaps()
        // the server's maps change: its one map is now the night network
        val data = File.createTempFile("networkmaps", ".json")
        data.writeText("""{"plans": [{"id": "night", "name": {"en": "Night network"}, "group": "Night lines", "creator": "Verkehrsbetriebe Beispielstadt", "lines": ["N1"], "colour": "#202060", "zooms": [12]}]}""")
        System.setProperty("hciserver.networkmaps", data.path)

        // the app bar's refresh action asks first
        shadowOf(maps.activity).clickMenuItem(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Night lines", "Night network"), AppLaunch.waitFor("the changed maps") {
            maps.rows().map { texts(it).first() }.takeIf { "Night network" in it }
        })
        assertEquals(app.getString(R.string.haf_network_updated_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRefreshedMapShowsItsFirstValidDayWhereTheEarlierOneHadNone() {
        // the server's one map has no first valid day
        val data = File.createTempFile("networkmaps", ".json")
        data.writeText("""{"plans": [{"id": "works", "name": {"en": "Track works"}, "group": "Line network", "lines": ["S1"], "colour": "#808080", "zooms": [12]}]}""")
        System.setProperty("hciserver.networkmaps", data.path)
        val maps = openMaps()
        assertFalse(maps.rows().single { texts(it).first() == "Track works" }.findViewById<TextView>(R.id.text_network_validation).isShown)

        // now it lists the night network, valid from a day
        data.writeText("""{"plans": [{"id": "night", "name": {"en": "Night network"}, "group": "Line network", "validFrom": "20260101", "lines": ["N1"], "colour": "#202060", "zooms": [12]}]}""")
        shadowOf(maps.activity).clickMenuItem(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val row = AppLaunch.waitFor("the changed map") { maps.rows().singleOrNull { texts(it).first() == "Night network" } }
        val validity = row.findViewById<TextView>(R.id.text_network_validation)
        assertTrue(validity.text.toString(), validity.text.startsWith("Valid from") && "2026" in validity.text)
        AppLaunch.assertOnScreen(validity)
    }

    @Test
    fun aBrokenArchiveIsDroppedAndOfferedAgain() {
        // the server's one map draws no line: its archive holds no tile
        val data = File.createTempFile("networkmaps", ".json")
        data.writeText("""{"plans": [{"id": "works", "name": {"en": "Track works"}, "group": "Line network", "creator": "Verkehrsbetriebe Beispielstadt", "lines": [], "colour": "#808080", "zooms": [12]}]}""")
        System.setProperty("hciserver.networkmaps", data.path)
        val maps = openMaps()
        val map = download(maps, "Track works")

        assertFalse(File(map.zipPath).exists())
        assertTrue(maps.service.networkMapQueue.isEmpty())
        // the row offers the download again
        assertEquals(app.getString(R.string.haf_network_state_inactive, map.expectedZipSize / 1024.0 / 1024.0),
            maps.state(maps.rows().single { texts(it).first() == "Track works" }))
    }
}
