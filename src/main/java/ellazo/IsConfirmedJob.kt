/*
 * Asks the user to confirm through an alert dialog and reports the answer through a
 * ProducerScope<Boolean>. run builds and shows the dialog on the main dispatcher, then suspends
 * until the producer's channel is closed. The positive and negative buttons each get a listener
 * that holds the same producer.
 */
package ellazo

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

class IsConfirmedJob(
    private val controller: TakeMeThereController,
    private val message: CharSequence,
    private val startMessageRes: Int,
    private val endMessageRes: Int
) {
    internal suspend fun run(
        producer: ProducerScope<Boolean>
    ) {
        // The dialog has to be created on the main thread. The block ends as soon as the dialog is
        // shown, not when the user answers.
        withContext(Dispatchers.Main) {
            ConfirmDialogJob(
                controller,
                message,
                startMessageRes,
                endMessageRes,
                producer
            ).build()
        }
        // Keeps run suspended until the channel is closed or the coroutine is cancelled, so the
        // producer is still open when a button is pressed.
        producer.awaitClose()
    }

    class ConfirmDialogJob(
        private val controller: TakeMeThereController,
        private val message: CharSequence,
        private val startMessageRes: Int,
        private val endMessageRes: Int,
        private val producer: ProducerScope<Boolean>
    ) {
        /**
         * The dialog's context comes from the controller. Each button's text is a string resource
         * id.
         */
        fun build(): AlertDialog =
            AlertDialog.Builder(controller.context)
                .apply {
                    setMessage(message)
                    setPositiveButton(startMessageRes, ConfirmClickListener(producer))
                    setNegativeButton(endMessageRes, DeclineClickListener(producer))
                }.show()
    }
}
