/*
 * Tests the what's-new start task under Robolectric, with settings that enable it and give it the
 * id "7". Each test queues the task ahead of a low-priority task that appends "later". It then
 * runs the host's pending tasks and drains the main looper. Then it checks the latest dialog, the
 * "whatsNewShown" value in the "firststart" store, and which later tasks ran. A run with false
 * shows the dialog and records the id; a run with true only records the id.
 */
package ellazo

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.app.MainConfig
import de.talnolor.main.AppLaunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The what's-new start task: with WHATS_NEW_ENABLED and a page it shows the what's-new dialog once
 * per WHATS_NEW_ID, holding back the later start tasks until the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class WhatsNewTaskTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        MainConfig(SettingsProvider(mapOf(
            "WHATS_NEW_ENABLED" to "1",
            "WHATS_NEW_TEXT" to "<p>Departures now show the platform.</p>",
            "WHATS_NEW_ID" to "7"
        ), app))
        PreferenceStore.init(app)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Runs the task as the main activity's start tasks run, with a task queued after it. */
    private fun runAtStart(task: WhatsNewTask, ran: MutableList<String>) {
        val host = PendingActionHost(activity, object : PendingActionHost.Callback {})
        host.add(task)
        host.add(object : PriorityTask(Priority.LOW) {
            override suspend fun run(activity: AppCompatActivity) {
                ran.add("later")
            }
        })
        host.runPending()
        // Drains work posted to the main looper, so the tasks started by runPending have run
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheDialogOnceForItsIdAndHoldsBackLaterTasks() {
        val ran = ArrayList<String>()
        runAtStart(WhatsNewTask(false), ran)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // While the dialog is open, the low-priority task has not run, so the list is still empty.
        assertEquals(emptyList<String>(), ran)
        assertEquals("7", PreferenceStore.getStore("firststart").get("whatsNewShown"))
        AppLaunch.assertOnScreen((dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        dialog.dismiss()
        // After dismissal the looper is drained again, so the held-back task can run before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("later"), ran)

        // the next start: the id was shown already
        runAtStart(WhatsNewTask(false), ran)
        // Getting the same dialog object as before shows that no new dialog was made, since the
        // store already holds "7".
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(listOf("later", "later"), ran)
    }

    @Test
    fun aForcedRunRecordsTheIdWithoutShowing() {
        val ran = ArrayList<String>()
        runAtStart(WhatsNewTask(true), ran)

        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf("later"), ran)
        assertEquals("7", PreferenceStore.getStore("firststart").get("whatsNewShown"))

        // The forced run already stored "7", so a normal run afterwards shows nothing either, and
        // only the later task adds to the list.
        runAtStart(WhatsNewTask(false), ran)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf("later", "later"), ran)
    }
}
