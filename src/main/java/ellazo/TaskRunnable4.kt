/*
 * Runs one of three deferred jobs chosen by kind, casting first and second to the types that job
 * needs. Kind 0 pretty-prints a logged request body and posts it to the view model's titleText.
 * Kind 1 shows a toast for a connection error if the callback's outer context is present. Any
 * other kind switches the LiveData that a bottom navigation bar observes.
 */
package ellazo

import androidx.lifecycle.LiveData
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.showToast
import de.talnolor.utils.logger.RequestLogEntry
import org.json.JSONException
import org.json.JSONObject

class TaskRunnable4(
    val kind: Int,
    val first: Any?,
    val second: Any?
) :
    Runnable {
    override fun run() {
        when(kind){
            0 -> {
                val entry = first as RequestLogEntry
                val viewModel = second as LogDetailsViewModel
                var formattedBody: String? = null
                entry.requestBody?.let { body ->
                    val split = body.split("{")
                    if (split.size >= 2) {
                        val jsonStartIndex = split[0].length
                        // For the body POST {"a":1}, split[0] is "POST ", so the JSON part starts
                        // at index 5.
                        val jsonBody = body.substring(jsonStartIndex, body.length)
                        try {
                            val json = JSONObject(jsonBody)
                            val formattedJson = json.toString(2)
                            formattedBody = "${split[0]}\n$formattedJson"
                        } catch (exception: JSONException) {
                            // do nothing
                        }
                    }
                }

                // Covers a body with no '{', invalid JSON, and a null body, which becomes an empty
                // string.
                if (formattedBody == null) {
                    formattedBody = entry.requestBody ?: ""
                }
                viewModel.titleText.postValue(formattedBody)
            }
            1 -> {
                val callback = first as IndoorLayerController.ResultCallback
                val error = second as ConnectionError
                callback.outer.context?.let { showToast(it, ErrorMessageFormatter.formatErrorForOutput(it, error)) }
            }
            else -> {
                val bar = first as BottomNavigationBar
                val data = second as LiveData<*>
                val isAttachedToWindow = bar.isAttachedToWindow
                val entriesObserver = bar.entriesObserver
                // The observer moves from the old LiveData to the new one only while the bar is
                // attached; a detached bar just stores the new data.
                if (isAttachedToWindow) {
                    bar.entries?.removeObserver(entriesObserver)
                }
                bar.entries = data
                if (bar.isAttachedToWindow) {
                    bar.entries?.observeForever(entriesObserver)
                }
            }

        }
    }
}
