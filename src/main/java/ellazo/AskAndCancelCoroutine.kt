/*
 * Fires the view model's saved event, asking the user first only when the candidate differs from
 * the current one. A dialog result is turned into a flow value, so the function suspends until the
 * user answers. Only a positive answer fires the event. Negative and cancel leave things
 * unchanged.
 */
package ellazo

import android.app.AlertDialog
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

suspend fun askAndCancelCoroutine(owner: TakeMeThereController) {
    // If both candidates are equal, there is nothing to confirm, so the event fires at once with
    // no dialog.
    if (owner.viewModel.mutableCandidate.value == owner.viewModel.run { candidate }) {
        owner.viewModel.mutableSaved.setEvent()
    } else {
        val questionText = owner.context.getString(owner.questionText)
        val positiveText = owner.positiveText
        val negativeText = owner.negativeText
        // Asks the question in a dialog and waits for the first answer.
        callbackFlow {
            val dialog = AlertDialog.Builder(owner.context)
                .setMessage(questionText)
                .setPositiveButton(positiveText) { _, _ -> trySend(true) }
                .setNegativeButton(negativeText) { _, _ -> trySend(false) }
                .setOnCancelListener { trySend(false) }
                .show()
            // first() cancels the flow after one value, and the dialog is dismissed here.
            awaitClose { dialog.dismiss() }
        }.first().let {
            if (it) {
                owner.viewModel.mutableSaved.setEvent()
            }
        }
    }
}
