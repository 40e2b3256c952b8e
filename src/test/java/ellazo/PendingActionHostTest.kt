package ellazo

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app-start tasks run one after the other by priority (the consent before the tutorial before
 * the rest); a task that waits for the user holds back the later ones, and tasks queued meanwhile
 * join the run.
 */
@RunWith(RobolectricTestRunner::class)
class PendingActionHostTest {

    private val ran = ArrayList<String>()
    private val answer = CompletableDeferred<Boolean>()

    private inner class Task(priority: Priority, val name: String, val waits: Boolean = false) : PriorityTask(priority) {
        override suspend fun execute(activity: AppCompatActivity) {
            ran.add(name)
            if (waits) answer.await()
        }
    }

    @Test
    fun tasksRunByPriorityAndAWaitingTaskHoldsTheLaterOnes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = PendingActionHost(activity, object : PendingActionHost.Callback {})
        host.add(Task(Priority.NORMAL, "normal"))
        host.add(Task(Priority.OPT_IN, "consent", waits = true))
        host.add(Task(Priority.TUTORIAL, "tutorial"))
        host.runPending()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("consent"), ran)

        host.add(Task(Priority.LOW, "low"))
        host.runPending()
        answer.complete(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("consent", "tutorial", "normal", "low"), ran)
    }
}
