package ellazo

import de.talnolor.main.AppLaunch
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
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The offline network map download: the download service takes a queued map's zip from its address (a local file
 * here), keeps it in the app's "tiles" folder with its preview tile, tells its listeners and stops once the queue is
 * empty; a broken archive is dropped and reported.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkMapDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val removed = ArrayList<String?>()
    private val errors = ArrayList<ConnectionError?>()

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

    /** Queues the map as the list's download listener does, and waits until its download has ended. */
    private fun download(file: File): Pair<NetworkMapService, NetworkMap> {
        AppLaunch.start()
        val size = file.length().toInt()
        val map = NetworkMap(hash = "city", description = "City lines", externalDirPath = app.getExternalFilesDir("tiles"),
            zipUri = file.toURI().toString(), zipSize = size, zipHdSize = size)
        val service = Robolectric.buildService(NetworkMapService::class.java).create().get()
        service.listeners.add(object : NetworkMapService.NetworkMapListener {
            override fun onMapsChanged(maps: LinkedHashMap<String, Int>) {}
            override fun onMapRemoved(mapId: String?) { removed.add(mapId) }
            override fun onMapError(error: ConnectionError?) { errors.add(error) }
        })
        service.downloadedMaps[map.id] = 0
        service.networkMapQueue.add(map)
        service.processQueue()
        service.currentDownloader!!.join(10000)
        AppLaunch.idle()
        return service to map
    }

    @Test
    fun aQueuedMapIsDownloadedWithItsPreview() {
        val (service, map) = download(archive("6/36/27.png", "7/73/55.png", "8/146/110.png"))

        assertTrue(map.isUpToDate)
        assertEquals("7/73/55.png", File(app.getExternalFilesDir("tiles"), "city.png").readText())
        assertEquals(listOf("city"), removed)
        assertTrue(service.networkMapQueue.isEmpty() && service.downloadedMaps.isEmpty())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aBrokenArchiveIsDroppedAndReported() {
        val file = File.createTempFile("city", ".zip").apply { writeText("no zip") }
        val (service, map) = download(file)

        assertFalse(File(map.zipPath).exists())
        assertEquals(listOf(ConnectionError.ErrorCode.UNKNOWN), errors.map { it?.errorCode })
        assertTrue(removed.isEmpty() && service.networkMapQueue.isEmpty())
    }
}
