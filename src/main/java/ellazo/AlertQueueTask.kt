/*
 * Shows each queued alert with its title, content and an OK button, in queue order, then calls the
 * onFinished hook; entries stay in pending after they are shown.
 */
package ellazo

import androidx.appcompat.app.AppCompatActivity
import de.talnolor.common.R
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.alert
import java.util.ArrayDeque

open class AlertQueueTask(priority: Priority) : PriorityTask(priority) {

    class Alert(content: String, val title: String) {
        val content: CharSequence = content
    }

    val pending = ArrayDeque<Alert>()

    /**
     * Hook for subclasses; it runs once after every pending alert has been passed to alert, and
     * does nothing by default.
     */
    open suspend fun onFinished(host: AppCompatActivity) { }

    override suspend fun execute(host: AppCompatActivity) {
        pending.forEach {
            alert(host, Text.FromString(it.title),
                Text.FromString(it.content),
                null,
                Text.FromResource(R.string.haf_ok)
            )
        }
        onFinished(host)
    }
}
