package ellazo

import android.os.Bundle
import androidx.work.CoroutineWorker

class DelayedAction2(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        // Kind 0 expects a CoroutineWorker target. Any other kind expects a
        // ConnectionOverviewFragment, and any other target type makes the cast throw.
        when (kind) {
            0 -> {
                val worker = target as CoroutineWorker
                // Cancel the coroutine once the worker has been stopped (its future cancelled):
                // onStopped cancels the worker's future, and with it its job.
                if (worker.isStopped) {
                    worker.onStopped()
                }
            }

            else -> {
                val fragment = target as ConnectionOverviewFragment
                val request = fragment.request
                val destination = ShortcutFragment()
                val args = Bundle()
                // The shortcut editor receives the current request in serialized form.
                args.putString("de.talnolor.ui.screen.ShortcutEditorScreen.EXTRA_REQ_PARAMS", request!!.serialize())
                destination.setArguments(args)
                TalnolorNavigationProvider.getNavigator(fragment).navigateTo(destination, 7)
                return
            }
        }
    }
}
