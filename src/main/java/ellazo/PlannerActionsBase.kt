/*
 * Validates the locations of planner requests and reports the outcome through a ResultCallback. A
 * LocationResolveTask held in requestValidator calls back into RequestValidatorCallback. Every
 * callback path clears requestValidator, and failures and non-dialog successes also hide progress.
 * cancelValidation marks the running task as cancelled, while subclasses decide how progress is
 * shown.
 */
package ellazo

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.Location
import de.talnolor.utils.ClientInfoUtils
import de.talnolor.utils.ErrorMessageFormatter

abstract class PlannerActionsBase(
    activity: FragmentActivity,
    viewNavigation: Navigator
) {
    interface ResultCallback {
        fun onSuccess(params: RequestParams2, showDialog: Boolean)
        fun onError(params: RequestParams2, errorMessage: String?)
    }

    var requestValidator: LocationResolveTask? = null
    val activity: ComponentActivity = activity
    val viewNavigation: Navigator = viewNavigation
    val appContext: Context = activity.applicationContext

    val timeoutMillis = 300L
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    abstract fun setProgressVisible(handled: Boolean)

    fun cancelValidation() {
        // Does nothing when no validation is pending, so progress is only hidden for a task that
        // was still running.
        requestValidator?.let {
            it.cancelled = true
            requestValidator = null
            setProgressVisible(false)
        }
    }

    inner class RequestValidatorCallback(
        val context: Context,
        val showDialog: Boolean,
        val callback: ResultCallback
    ) : LocationResolveTask.Callback {

        override fun onResolveFailed(
            params: TalnolorRequest,
            reason: ValidationReason,
            location: Location?
        ) {
            setProgressVisible(false)
            val errorString = ErrorMessageFormatter.formatErrorForOutput(context, reason, location)?.toString()
            // If the formatter yields nothing, the error reaches the callback as a null message.
            callback.onError(params as RequestParams2, errorString)
            requestValidator = null
        }

        override fun onLocationsReady(params: TalnolorRequest) {
            // With showDialog, success is reported at once and progress is left as it is.
            // Otherwise the config load runs first, and its failure becomes onError with the
            // exception's message.
            if (showDialog) {
                callback.onSuccess(params as RequestParams2, showDialog)
            } else {
                // The block waits until the activity is at least started, so the result is
                // delivered only then.
                activity.lifecycleScope.launchWhenStarted {
                    val checkResult = OnlineAppConfigLoader.ensureConGroupConfigurations(context)

                    setProgressVisible(false)
                    ClientInfoUtils.evaluateServersideClientInfo(
                        activity,
                        PermissionResult.PermissionStatus.DENIED
                    )

                    val throwable = checkResult.exceptionOrNull()
                    if (throwable == null) {
                        callback.onSuccess(params as RequestParams2, showDialog)
                    } else {
                        callback.onError(params as RequestParams2, throwable.message)
                    }
                }
            }
            // This is cleared at once, before the launched block has finished.
            requestValidator = null
        }
    }
}
