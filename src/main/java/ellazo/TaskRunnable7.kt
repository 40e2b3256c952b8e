/*
 * Dispatches on kind. For 0 it offers argument, as a Runnable, to a TaskQueue2's queue and then
 * drains it. Any other value refreshes the push status of the drawer provider held by an
 * UpdateReceiver, using argument as the Context.
 */
package ellazo

import android.content.Context
import de.talnolor.app.menu.TalnolorDrawerProvider

class TaskRunnable7(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val taskQueue = target as TaskQueue2;
                val runnable = argument as Runnable;
                // A rejected offer throws here, so drain is not called.
                if (!taskQueue.queue.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                taskQueue.drain();
            }
            else -> {
                val receiver = target as TalnolorDrawerProvider.UpdateReceiver;
                val context = argument as Context;
                TalnolorDrawerProvider.refreshPushStatus(receiver.provider, context);
            }
        }
    }
}
