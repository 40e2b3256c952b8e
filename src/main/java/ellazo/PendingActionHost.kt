package ellazo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Runs the app-start tasks of the main activity (tracking consent, tutorial, ...) one after the
 * other in the order of their priority; a task that waits for the user holds back the later ones.
 */
class PendingActionHost(private val activity: AppCompatActivity, callback: Callback) {

    /** Activity whose start the tasks follow. */
    interface Callback

    val queue = PendingActionQueue(activity, callback)

    fun add(task: PriorityTask) {
        queue.actionQueue.add(task)
        queue.isDirty = true
    }

    /** Runs the queued tasks, unless a run is still going (it takes the new ones too). */
    fun runPending() {
        if (queue.isBusy) {
            return
        }
        queue.isBusy = true
        activity.lifecycleScope.launch {
            try {
                while (true) {
                    val task = queue.actionQueue.poll() ?: break
                    task.execute(activity)
                }
                queue.isDirty = false
            } finally {
                queue.isBusy = false
            }
        }
    }
}

typealias PendingActionCallback = PendingActionHost.Callback
