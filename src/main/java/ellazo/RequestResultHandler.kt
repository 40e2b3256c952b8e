package ellazo

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.showToast
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestResultHandler(
    activityResultCaller: ActivityResultCaller,
    val activity: ComponentActivity,
    viewNavigation: FragmentStackController,
) {

    private val viewNavigation: ViewNavigation = viewNavigation

    private val launcher =
        activityResultCaller.registerForActivityResult(ServiceInputContract(), OwnerCallback(this))

    /** Starts the speech input; its text comes back through the launcher's callback. */
    fun startVoiceInput() = launcher.launch(null)

    suspend fun searchAndShow(input: String) {
        // The search runs off the main thread; the result callbacks below resume on the caller's
        // context, which must allow showing dialogs.
        withContext(Dispatchers.IO) {
            // Any failure, including a request error, becomes a Result shown as an error dialog
            // instead of propagating.
            runCatching {
                homeOneFieldSearch(this@RequestResultHandler, input)
            }
        }.onFailure { e ->
            AlertDialog.Builder(activity)
                .setTitle(R.string.haf_error_caption)
                .setMessage(e.toRequestError().message)
                .setPositiveButton(R.string.haf_ok, null)
                .show()
        }.onSuccess { results ->
            when (val result = results.firstOrNull()) {
                is RequestParams2 -> {
                    // Only the first result is used; a connection request opens the planner on the
                    // current navigation stack.
                    with(PlannerView.PlannerLauncher()) {
                        subscription = result
                        configuration.setEnabled(true)
                        openPlanner(viewNavigation, false)
                    }
                }

                is RequestParams -> {
                    // Other request types are ignored without any message; only start type 1
                    // triggers a search.
                    if (result.start.type == 1) {
                        AppServices.instance.stationTableRequester(activity, viewNavigation)
                            .request(result, true, false, false)
                    }
                }

                else -> {
                    // Reached for an empty result list or an unknown result type.
                    showToast(activity, R.string.haf_no_result, Toast.LENGTH_LONG)
                }
            }
        }
    }

}
