/*
 * Runs as a priority task that asks the user for tracking consent and suspends until a dialog on
 * the UI thread reports a choice. The full dialog is shown only when it is enabled, no simple
 * opt-in is configured, and the completed flag is not yet stored. ShowOptInDialogTask then stores
 * the choice, switches Webbug tracking on or off, marks the dialog completed and resumes the
 * coroutine. When a simple opt-in id is configured, OptInDialogTask is shown instead until that id
 * has been confirmed.
 */
package ellazo

import androidx.appcompat.app.AppCompatActivity
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.MainConfig
import de.talnolor.tracking.Webbug
import de.talnolor.utils.runOnUiThread
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.Unit

/**
 * Requests tracking consent from user.
 */
class TrackingOptInHandler : PriorityTask(Priority.OPT_IN) {

    val consentStorage : SharedPreferencesStore = PreferenceStore.getStore("TRACKING_CONSENT_STORAGE")

    /**
     * Any id above 0 selects the simple opt-in, which takes precedence over the full dialog.
     */
    val useSimpleOptIn : Boolean = MainConfig.instance.getInt("SIMPLE_OPT_IN_DIALOG_ID",0)>0

    val optInDialogEnabled : Boolean = MainConfig.instance.getBoolean("TRACKING_OPT_IN_DIALOG",false)

    override suspend fun execute(activity : AppCompatActivity) {
        // parseBoolean treats a missing entry as false, so the full dialog keeps appearing until
        // the flag is stored.
        if(!java.lang.Boolean.parseBoolean(consentStorage.get("KEY_TRACKING_DIALOG_COMPLETED"))
            && !useSimpleOptIn && optInDialogEnabled
        ) {
            suspendCancellableCoroutine<Unit> { continuation ->
                runOnUiThread(ShowOptInDialogTask(activity, this, continuation))
            }
        } else if (useSimpleOptIn && PreferenceStore.getStore("DIALOG_ID_STORAGE").get("LAST_CONFIRMED_ID")
                != MainConfig.instance.getInt("SIMPLE_OPT_IN_DIALOG_ID", 0).toString()
        ) {
            // the simple opt-in: shown until the user accepts the configured dialog id (OptInDialogTask stores it)
            suspendCancellableCoroutine<Unit> { continuation ->
                runOnUiThread(OptInDialogTask(activity, continuation, this))
            }
        }
    }


    class ShowOptInDialogTask(val activity: AppCompatActivity, val handler : TrackingOptInHandler, val continuation : CancellableContinuation<Unit>) :
        Runnable {
        override fun run() {
            val dialog : TrackingConsentDialog = TrackingConsentDialog(activity) { result : Boolean ->
                AppSettingsHolder.getInstance().appSettingsStorage.put("tracking", if(result)  "1" else  "0")
                if(result) Webbug.tryEnableTracking(activity.applicationContext)
                else (Webbug.disableTracking())
                handler.consentStorage.put("KEY_TRACKING_DIALOG_COMPLETED", java.lang.Boolean.TRUE.toString())
                // Resuming comes last, so execute returns only after the choice and the completed
                // flag have been persisted.
                continuation.resume(Unit)
            }
            dialog.show()

            //dismiss dialog if the task is cancelled
            continuation.invokeOnCancellation {
                dialog.dismiss()
            }
        }

    }



}
