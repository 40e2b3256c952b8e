/*
 * Runnable whose type picks one deferred action and whose data is cast to the object that action
 * needs.
 */
package ellazo

import android.util.Log

import de.talnolor.maps.flyout.Flyout
import de.talnolor.utils.PushUtils

class DelayedAction(val type: Int, val data: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Type 0 logs that the intent timed out and completes the holder's completer with
                // null, so anything waiting on it can go on.
                val holder = data as ServiceIntentHolder
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + holder.intent.getAction() + " Releasing WakeLock.")
                holder.completer.complete(null)
            }
            1 -> (data as StationTableResultScreen).triggerRefresh()
            2 -> {
                // Type 2 posts a new type-2 action after the auto-collapse delay while the
                // flyout's state orders after CLOSED, so the check repeats until the flyout
                // closes.
                val flyout = data as Flyout?
                if (flyout!!.state.compareTo(Flyout.State.CLOSED) > 0) {
                    flyout.handler.postDelayed(DelayedAction(2, flyout), Flyout.AUTO_COLLAPSE_DELAY_MILLIS)
                    flyout.activeProvider?.onPrepare()
                }
            }
            else -> PushUtils.showMissingDataMessage((data as MissingDataHolder).value, true)
        }
    }
}
