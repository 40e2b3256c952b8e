package ellazo

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.main.AppLaunch
import de.talnolor.main.AppLaunch.texts
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.view.SettingsButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.LinkedList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The offline network map download from the app's start: the more screen's "Network map" row (no menu of
 * MenuConfig holds the more screen, so its entry runs on the started app) lists the configuration's maps; the list
 * is bound to the download service while shown, and a tap on a map that is not downloaded queues it there. The
 * service takes the map's zip from its address (a local file here), keeps it in the app's "tiles" folder with its
 * preview tile and stops once the queue is empty; the row then shows the map as downloaded. A broken archive is
 * dropped and reported.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkMapDownloadTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetMaps() {
        // posted: the main looper that a next test gets would never deliver it, nor any later value
        ConfigStore.saveNetworkMapConfig(app, null)
        AppLaunch.idle()
        app.getExternalFilesDir("tiles")!!.deleteRecursively()
    }

    private fun archive(vararg entries: String): File {
        val file = File.createTempFile("city", ".zip")
        ZipOutputStream(file.outputStream()).use { zip ->
            for (name in entries) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(name.toByteArray())
                zip.closeEntry()
            }
        }
        return file
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
    }

    private class Download(val service: NetworkMapService, val map: NetworkMap, val row: () -> View)

    /** Opens the network maps from the app's start and taps the map's row; waits until its download has ended. */
    private fun download(file: File): Download {
        val size = file.length().toInt()
        val map = NetworkMap(hash = "city", description = "City lines", group = "net", externalDirPath = app.getExternalFilesDir("tiles"),
            zipUri = file.toURI().toString(), zipSize = size, zipHdSize = size)
        ConfigStore.saveNetworkMapConfig(app, NetworkMapConfig(LinkedList(listOf(map)), LinkedHashMap()))
        // the system's side of the binding: the service that the list binds
        val service = Robolectric.buildService(NetworkMapService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NetworkMapService::class.java), service.onBind(Intent()))

        val activity = AppLaunch.start()
        val navigation = activity.talnolorViewNavigation
        More.execute(activity, navigation)
        AppLaunch.settle()
        val more = navigation.getMainFragment() as MoreScreenFragment
        val title = app.getString(R.string.haf_nav_title_network_map)
        fun buttons(view: View): List<SettingsButton> = when (view) {
            is SettingsButton -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        buttons(more.requireView()).single { title in texts(it) }.performClick()
        AppLaunch.settle()

        val list = (navigation.getMainFragment() as NetworkOverviewFragment).requireView().findViewById<RecyclerView>(R.id.list_networkplans)
        val row = { layout(list); list.getChildAt(1) }
        // not downloaded yet: its size to download
        assertEquals(app.getString(R.string.haf_network_state_inactive, size / 1024.0 / 1024.0), row().findViewById<TextView>(R.id.text_network_state).text.toString())
        row().performClick()
        service.currentDownloader!!.join(10000)
        AppLaunch.settle()
        return Download(service, map, row)
    }

    @Test
    fun aTappedMapIsDownloadedWithItsPreviewAndListedAsDownloaded() {
        val download = download(archive("6/36/27.png", "7/73/55.png", "8/146/110.png"))

        assertTrue(download.map.isUpToDate)
        assertEquals("7/73/55.png", File(app.getExternalFilesDir("tiles"), "city.png").readText())
        assertTrue(download.service.networkMapQueue.isEmpty() && download.service.downloadedMaps.isEmpty())
        assertTrue(shadowOf(download.service).isStoppedBySelf)
        val state = download.row().findViewById<TextView>(R.id.text_network_state)
        assertEquals(app.getString(R.string.haf_network_state_active, download.map.expectedZipSize / 1024.0 / 1024.0), state.text.toString())

        // the download's notification opens the network maps
        val tapped = shadowOf(download.service.notificationBuilder.build().contentIntent).savedIntent
        val opened = Robolectric.buildActivity(TalnolorApp::class.java, tapped).setup().get()
        AppLaunch.settle()
        assertTrue(opened.talnolorViewNavigation.getMainFragment() is NetworkOverviewFragment)
    }

    @Test
    fun aBrokenArchiveIsDroppedAndReported() {
        val download = download(File.createTempFile("city", ".zip").apply { writeText("no zip") })

        assertFalse(File(download.map.zipPath).exists())
        assertTrue(download.service.networkMapQueue.isEmpty())
        // the error's notification, and the row offers the download again
        val error = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() }
        assertTrue(error.toString(), "City lines" in error)
        assertEquals(app.getString(R.string.haf_network_state_inactive, download.map.expectedZipSize / 1024.0 / 1024.0),
            download.row().findViewById<TextView>(R.id.text_network_state).text.toString())
    }
}
