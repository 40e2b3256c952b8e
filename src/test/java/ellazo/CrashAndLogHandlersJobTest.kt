/*
 * Installs the crash, coroutine and logging handlers by hand in a started app and checks what each
 * one does. The crash test puts CrashReportHandler in front of a recording handler, passes an
 * exception to it, and reads the notification, its chooser intent and the mail text with its stack
 * trace, SDK line and buffered log lines. The coroutine test compares a failing launch with and
 * without DefaultExceptionHandler in its context. The logging test sends a long record through
 * LogcatHandler and reads the pieces from ShadowLog. After each test the default handler that was
 * saved at construction and the log buffer are restored.
 */
package ellazo

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import de.talnolor.android.R
import de.talnolor.main.AppLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Handlers that nothing in the app installs, each installed in the started app as its kind is: the crash
 * reporter as the default uncaught-exception handler, the quiet coroutine handler in a coroutine's context, the
 * logcat handler on a java.util.logging logger.
 */
@RunWith(RobolectricTestRunner::class)
class CrashAndLogHandlersJobTest {

    /**
     * Captured when the test instance is built, before any test replaces it; the default handler
     * is process-wide, so restore puts it back.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Collects every throwable that reaches the recording handler.
     */
    private val caught = ArrayList<Throwable>()

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        // The log buffer is reached through the class rather than an instance, so its lines are
        // cleared before the next test sees them.
        CrashReporter.logBuffer.lines.clear()
    }

    @Test
    fun aCrashOffersItsReportInANotificationAndGoesOnToTheEarlierHandler() {
        val app = AppLaunch.start()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> caught.add(e) }
        // CrashReportHandler is built while the recording handler is the default, and the
        // assertion on caught shows that it passes the crash on to that handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler(CrashReporter(app)))
        CrashReporter.logBuffer.lines.add("search started")

        val crash = RuntimeException("boom", IllegalStateException("no stop"))
        // Calls the installed handler directly on the current thread instead of throwing, so the
        // test goes on after the crash.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, caught.single())
        // The report notification is read by its id, 100.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(100)
        assertEquals(app.getString(R.string.haf_app_name), shadowOf(notification).contentTitle.toString())
        assertEquals("Send Crash Report", shadowOf(notification).contentText.toString())
        // The content intent holds a chooser whose EXTRA_INTENT is the send intent that carries
        // the report.
        val chooser = shadowOf(notification.contentIntent).savedIntent
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        val report = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // Frames are indented by four spaces after the exception line, and the cause follows on a
        // line of its own.
        assertTrue(report, report.contains("--- STACKTRACE BEGIN ---\njava.lang.RuntimeException: boom\n    at "))
        assertTrue(report, report.contains("Caused by: java.lang.IllegalStateException: no stop\n"))
        assertTrue(report, report.contains("SDK: 35\n"))
        // The report ends with the log section, a blank line and then each buffered line.
        assertTrue(report, report.endsWith("---- LOG ----\n\nsearch started\n"))
    }

    @Test
    fun aFailedCoroutineWithTheDefaultExceptionHandlerReachesNoUncaughtHandler() {
        AppLaunch.start()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> caught.add(e) }
        runBlocking {
            // Unconfined runs the launch body at once; without a handler in the context, the
            // failure goes to the thread's default handler, so caught holds one throwable.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
            scope.launch { throw IllegalStateException("without") }.join()
            assertEquals(1, caught.size)
            // With DefaultExceptionHandler in the context, the job ends cancelled and nothing
            // reaches the default handler, so caught still holds only "without".
            val job = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined + DefaultExceptionHandler()).launch { throw IllegalStateException("with") }
            job.join()
            assertTrue(job.isCancelled)
        }
        assertEquals("without", caught.single().message)
    }

    @Test
    fun loggerRecordsGoToTheLogcatUnderTheirTagInPiecesThatItTakes() {
        AppLaunch.start()
        // The single registered logger writes under the tag Okio; the last assertion shows that it
        // is the "okio.Okio" logger.
        val logger = LogcatTags.loggers.single()
        logger.addHandler(LogcatHandler.instance)
        try {
            ShadowLog.clear()
            // A line of 9000 characters is cut into pieces of 4000, 4000 and 1000, then the line
            // after the newline follows, and the throwable is logged as well.
            logger.log(Level.WARNING, "a".repeat(9000) + "\nshort", IllegalStateException("closed"))
            val lines = ShadowLog.getLogsForTag("Okio")
            assertEquals(listOf(4000, 4000, 1000), lines.take(3).map { it.msg.length })
            assertEquals("short", lines[3].msg)
            assertTrue(lines.all { it.type == Log.WARN })
            assertTrue(lines.any { it.msg == "java.lang.IllegalStateException: closed" })
            assertTrue(Logger.getLogger("okio.Okio").handlers.contains(LogcatHandler.instance))
        } finally {
            // Loggers live for the whole JVM, so the handler is removed even when an assertion
            // fails.
            logger.removeHandler(LogcatHandler.instance)
        }
    }
}
