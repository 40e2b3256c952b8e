/*
 * Suspends the caller while a three-button rating dialog is shown and resumes once the dialog is
 * dismissed. Each button records the choice through the task: yes and no save the reminder with
 * false, and remind later saves it with true and a date.
 */
package ellazo

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Unit

suspend fun RatingDialogCoroutine(activity: AppCompatActivity, task: RatingReminderTask) {
    return suspendCancellableCoroutine(fun(cont: CancellableContinuation<Unit>) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        // The title and the message both fill in the app name string.
        val title: String = activity.getString(R.string.haf_rate_app_title, activity.getString(R.string.haf_app_name))
        builder.setTitle(title)
        builder.setMessage(activity.getString(R.string.haf_rate_app_message, activity.getString(R.string.haf_app_name)))
        builder.setNegativeButton(R.string.haf_rate_app_no, RatingReminderNegative(task))
        builder.setNeutralButton(R.string.haf_rate_app_remind, RemindLaterClickListener(task))
        builder.setPositiveButton(R.string.haf_rate_app_yes, RateClickListener(activity, task))
        // the coroutine resumes once the dialog is gone, whichever way it was closed
        builder.setOnDismissListener(DismissListener(cont))
        val dialog: AlertDialog = builder.show()
        // Registered after show, so the handler always has a dialog to close. Cancelling the
        // waiting coroutine dismisses the dialog, which keeps it from staying on screen for a
        // caller that no longer waits.
        cont.invokeOnCancellation(DismissCallback(dialog))
    })
}
