package de.talnolor.utils.logger

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Switch
import de.talnolor.main.AppLaunch
import ellazo.DefaultPreferences
import ellazo.LoggingToggleListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The request log that the app registers at its start: once the developer settings' switch is on,
 * each server request and its response are kept on disk and read back for the log screens. (The
 * registered logger keeps the process's first Application, so the checks run on one made for this
 * test's Application the same way.)
 */
@RunWith(RobolectricTestRunner::class)
class RequestFileLoggerTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun switchLogging(on: Boolean) =
        LoggingToggleListener(DefaultPreferences.get(app)).onCheckedChanged(Switch(app), on)

    private val logger = RequestFileLogger(app)

    private fun log(id: String) = runBlocking {
        logger.logRequest(1_765_000_000_000, id, "https://localhost:8443/gate", "{\"svcReqL\":[]}", "POST",
            mapOf("Content-Type" to listOf("application/json"), "Accept" to listOf("application/json", "text/plain")))
        logger.logResponse(id, "{\"svcResL\":[]}".toByteArray(),
            mapOf("Content-Type" to listOf("application/json; charset=utf-8")))
    }

    @Test
    fun aLoggedRequestIsReadBackWithItsResponse() {
        assertTrue(RequestLogger.getInstance() is RequestFileLogger)
        switchLogging(true)
        assertTrue(logger.isEnabled())

        log("1765000000000_7")

        val entry = logger.getRequest("1765000000000_7")
        assertEquals("https://localhost:8443/gate", entry.url)
        assertEquals("POST", entry.httpMethod)
        assertEquals("{\"svcReqL\":[]}", entry.requestBody)
        assertEquals(mapOf("Content-Type" to "application/json", "Accept" to "application/json,text/plain"), entry.requestHeaders)
        assertArrayEquals("{\"svcResL\":[]}".toByteArray(), entry.response)
        assertEquals("application/json; charset=utf-8", entry.responseHeaders!!["Content-Type"])

        logger.refreshLogsList()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(logger.getRequestsList().value!!.contains("1765000000000_7"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun nothingIsKeptWhileTheSwitchIsOff() {
        switchLogging(false)
        assertFalse(logger.isEnabled())

        log("1765000000000_8")

        logger.getRequest("1765000000000_8")
    }

    @Test
    fun aSharedLogOpensThroughTheAppsFileProvider() {
        val activity = AppLaunch.start()
        switchLogging(true)
        log("1765000000000_9")

        // as the log list's share action does: one file a request, handed out as provider URIs
        logger.share(activity, "Talnolor logs", arrayOf(logger.getRequest("1765000000000_9")), true)
        val end = System.currentTimeMillis() + 20_000
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) AppLaunch.settle()

        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("content", uri.scheme)
        assertEquals("de.talnolor.android.haf_fileprovider", uri.authority)
        // read as the receiving app does (left open: closing the provider's descriptor needs java.io
        // opened to Robolectric on this JDK)
        val text = activity.contentResolver.openInputStream(uri)!!.reader().readText()
        assertTrue(text, text.startsWith("Talnolor logs\n"))
        assertTrue(text, text.contains("## URL ##\nhttps://localhost:8443/gate"))
        assertTrue(text, text.contains("## Response Body ##\n{\"svcResL\":[]}"))
    }
}
