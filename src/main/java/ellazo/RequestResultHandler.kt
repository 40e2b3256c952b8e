package ellazo

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.utils.showToast
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestResultHandler(
    activityResultCaller: ActivityResultCaller,
    val activity: ComponentActivity,
    viewNavigation: FragmentStackController,
) {

    private val viewNavigation: Navigator = viewNavigation

    private val launcher =
        activityResultCaller.registerForActivityResult(SpeechInputContract(), OwnerCallback(this))

    /** Starts the speech input; its text comes back through the launcher's callback. */
    fun startVoiceInput() = launcher.launch(null)

    suspend fun searchAndShow(input: String?) {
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
                .setMessage(e.toRequestError().text)
                .setPositiveButton(R.string.haf_ok, null)
                .show()
        }.onSuccess { results ->
            when (val result = results.firstOrNull()) {
                is RequestParams2 -> {
                    // Only the first result is used; a connection request opens the planner on the
                    // current navigation stack.
                    with(PlannerView.PlannerLauncher()) {
                        requestParams = result
                        configuration.autoStartSearch = true
                        openPlanner(viewNavigation, false)
                    }
                }

                is RequestParams -> {
                    // Other request types are ignored without any message; only start type 1
                    // triggers a search.
                    if (result.start?.type == 1) {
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

/**
 * The home screen's one-field search: sends the input as a OneFieldSearch request and turns each
 * request that the server reads from it into the app's own: a connection request (CON) with its
 * start, destination and vias, or a departure or arrival board (STB_DEP, STB_ARR) at its place.
 * Other kinds are left out. No input finds nothing; a failed or empty answer throws.
 */
suspend fun homeOneFieldSearch(handler: RequestResultHandler, input: String?): List<TalnolorRequest> {
    if (input == null) return emptyList()
    val context = handler.activity
    val request = HciClientConfig.createBaseRequest(context).createRequest(OneFieldSearchRequest(input), HciServiceMethod.ONE_FIELD_SEARCH)
    val response = HciCommunicator(context).executeRequest(request)
    ResultUtils.checkResultNotEmpty(response)
    ResultUtils.checkNoServiceErrors(response)
    val result = response.results[0].res as? OneFieldSearchResult ?: throw ServiceException(-2, "Invalid result")
    val locations = result.common?.locations.orEmpty()
    fun location(refs: List<Int>): Location? = refs.firstOrNull()?.let { locations.getOrNull(it) }?.let { result.common.toLocation(it) }
    return result.reqL.mapNotNull { req ->
        when (req.type) {
            "CON" -> RequestParams2(location(req.depLocRefL), location(req.arrLocRefL), null).apply {
                req.viaLocRefL.take(vias.size).forEachIndexed { i, ref -> location(listOf(ref))?.let { setVia(i, it) } }
            }
            "STB_DEP" -> location(req.depLocRefL)?.let { RequestParams(it, null, true) }
            "STB_ARR" -> location(req.arrLocRefL.ifEmpty { req.depLocRefL })?.let { RequestParams(it, null, false) }
            else -> null
        }
    }
}
