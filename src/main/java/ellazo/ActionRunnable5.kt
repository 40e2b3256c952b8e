/*
 * Dispatches on kind: 0 shows the refresh indicator of a SwipeRefreshScreen and launches a refresh
 * in its lifecycle scope, while any other value updates a PerlUpdater.
 */
package ellazo

import androidx.lifecycle.lifecycleScope
import de.talnolor.utils.PerlUpdater
import kotlinx.coroutines.launch

class ActionRunnable5(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val screen = target as SwipeRefreshScreen;
                val refreshLayout = screen.swipeRefreshLayout;
                // A null layout only skips the indicator; the refresh still starts.
                refreshLayout?.setRefreshing(true);
                screen.lifecycleScope.launch { LineNetworkRefreshCoroutine(screen) }
            }
            else -> (target as PerlUpdater).updateAndScheduleNext()
        }
    }
}
