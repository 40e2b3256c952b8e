package ellazo

import de.talnolor.data.push.PushRepository
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.runOnUiThread

/**
 * Kind 1, off the UI thread: whether the connection details' connection is subscribed, read from
 * the push store, then shown on the push quick action.
 */
class PushStateUpdateTask(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val screen = owner as ConnectionDetailsScreen
                val connection = screen.currentConnection ?: return
                val subscribed = PushRepository.instance.isSubscribed(connection)
                runOnUiThread {
                    screen.isSubscribed = subscribed
                    screen.quickactions?.setPushButtonState(subscribed)
                }
            }
        }
    }
}
