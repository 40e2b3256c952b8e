/*
 * Holds the state of a pending-action queue: busy, dirty and locked flags, a priority-ordered task
 * queue and a plain list of pending actions.
 */
package ellazo

import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList
import java.util.PriorityQueue

class PendingActionQueue(val activity: AppCompatActivity, callback: PendingActionHost.Callback) {
    var isDirty = false
    var isBusy = false
    var isLocked = false
    /**
     * The constructor's host callback is kept as a PendingActionCallback.
     */
    val callback: PendingActionCallback = callback
    val actionQueue = PriorityQueue<PriorityTask>()
    val pendingActions = ArrayList<Any>()
}
