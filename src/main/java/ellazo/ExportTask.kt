/*
 * Background task that asks the HCI service to share either a trip or a location, then hands the
 * filled-in request back to the UI. onPreExecute checks that the context is alive and the device
 * is online, showing either an offline alert or a cancellable progress dialog. doInBackground
 * builds the matching client and request, starts it through an HciCommunicator job, waits for the
 * response and copies the parsed name and label into the input. onPostExecute or onCancelled
 * dismisses the dialog, and onPostExecute then shows a failure toast or attaches the result. The
 * context is held only weakly, so each step reads it again and does nothing when it is gone.
 */
package ellazo

import android.content.Context
import android.os.AsyncTask
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.hciVersion
import de.talnolor.utils.isDeviceOnline
import de.talnolor.utils.showToast
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import kotlin.Unit

internal class ExportTask(context: Context) : AsyncTask<RouteRequest?, Unit?, RouteRequest?>() {

    /**
     * Progress dialog from onPreExecute; it stays null in the offline and missing-context cases,
     * so the dismiss calls are null-safe.
     */
    var dialog: AlertDialog? = null
    /**
     * A weak reference, so this task does not keep the context from being collected; every
     * callback checks it for null.
     */
    val contextRef = WeakReference(context)
    /**
     * The job started most recently; it is replaced each time doInBackground sends a request.
     */
    var pendingRequest: HciCommunicator.Job? = null

    override fun doInBackground(vararg params: RouteRequest?): RouteRequest? {
        val context = contextRef.get()
        val input = params[0]
        // A missing context, a missing input or an earlier cancel all give null without any
        // network call.
        if (context != null && input != null && !isCancelled) {
            val connection = input.connection
            return try {
                var request: HciRequest
                var handler: ResultHandler<ShareInfo>

                // A connection selects trip sharing; without one, the input's location and station
                // are shared. Both clients are built from the same language string,
                // authentication, configuration and client.
                if (connection != null) {
                    val service = HciShareTripClient(hciVersion,
                        context.resources.getString(R.string.haf_config_language_key3),
                        HciClientConfig.createAuthentication(),
                        HciClientConfig.createConfiguration(),
                        HciClientConfig.createClient(context))
                    request = service.createShareTripRequest(connection, input.createScreen())
                    handler = service.requestBuilder
                } else {
                    val service = HciShareLocationClient(hciVersion,
                        context.resources.getString(R.string.haf_config_language_key3),
                        HciClientConfig.createAuthentication(),
                        HciClientConfig.createConfiguration(),
                        HciClientConfig.createClient(context))

                    request = service.createShareLocationRequest(input.location, input.station, input.createScreen())
                    handler = service.requestFactory
                }

                val requestFactory = HciCommunicator(context)
                // a previous request that is still running gets cancelled
                pendingRequest?.job?.cancel(null)
                val job = requestFactory.Job(request)
                pendingRequest = job

                // runBlocking keeps this worker thread waiting until the job's deferred result is
                // ready; doInBackground runs off the main thread.
                val response = runBlocking {
                    job.job.await()
                }

                val handled = handler.parseResult(response)
                input.name = handled.name
                input.label = handled.label

                // A cancel that arrives during the request drops the parsed input, even though its
                // name and label are already set.
                when {
                    isCancelled -> null
                    else -> input
                }
            } catch (e: Exception) {
                // Any exception, including one thrown by a cancelled await or by parsing, ends as
                // a null result.
                null
            }
        } else
            return null
    }

    override fun onCancelled(result: RouteRequest?) {
        dialog?.dismiss()
    }

    override fun onPostExecute(result: RouteRequest?) {
        dialog?.dismiss()
        val context = contextRef.get()
        if(context != null) {
            when {
                // A null result here comes from a missing input or a failed request, because a
                // cancelled task goes to onCancelled instead.
                result == null -> showToast(context, R.string.haf_export_failed)
                else -> result.attach(context)
            }
        }
    }

    override fun onPreExecute() {
        val context = contextRef.get()

        when {
            // Cancelling before the work starts leads to onCancelled instead of onPostExecute, so
            // no failure toast appears.
            context == null -> cancel(true)
            !context.isDeviceOnline() -> {
                cancel(true)
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.haf_error_device_offline)
                // The offline alert is not stored in dialog, so only the user's OK button closes
                // it.
                builder.setPositiveButton(R.string.haf_ok, DismissDialogListener())
                builder.show()
            }
            else -> {
                val builder = AlertDialog.Builder(context)
                builder.setView(R.layout.haf_view_progress_indeterminate)
                builder.setCancelable(true)
                // Cancelling the progress dialog is passed to ProgressCancelListener, which gets
                // this task.
                builder.setOnCancelListener(ProgressCancelListener(this))
                dialog = builder.show()
            }
        }
    }


}
