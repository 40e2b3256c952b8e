/*
 * Runnable whose action depends on type: 0 registers a MultiInstanceClient's invalidation
 * callback, and any other value copies a BufferedSwipeRefreshLayout's buffered flag into its
 * refreshing state.
 */
package ellazo

import android.os.RemoteException
import android.util.Log
import de.talnolor.ui.view.BufferedSwipeRefreshLayout

class DeferredAction2(private val type: Int, private val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val multiInstanceClient = target as MultiInstanceClient
                try {
                    // Nothing happens when service is null. Otherwise the session id is stored
                    // before the observer is added, and a RemoteException is only logged.
                    multiInstanceClient.service?.run {
                        multiInstanceClient.sessionId = registerCallback(multiInstanceClient.name, multiInstanceClient.callback)
                        multiInstanceClient.tracker.addObserver(multiInstanceClient.observer)
                    }
                } catch (ex: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", ex)
                }
            }
            else -> {
                val refreshLayout = target as BufferedSwipeRefreshLayout
                refreshLayout.setRefreshing(refreshLayout.buffered)
            }
        }
    }
}
