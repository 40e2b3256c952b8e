/*
 * Turns the callback-driven AlertDialog into a suspend call: alert moves to the main dispatcher,
 * builds and shows the dialog, and resumes the suspended coroutine with a DialogResult from the
 * first button or cancel event.
 */
@file:JvmName("CoroutineUtilsKt")

package de.talnolor.utils.concurrency

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.utils.Text
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Shows an alert dialog on the main thread and suspends until a button is clicked or the dialog is cancelled.
// Cancelling the calling coroutine dismisses the dialog.
suspend fun alert(
    context: Context,
    title: Text? = null,
    message: Text? = null,
    view: View? = null,
    positiveText: Text? = null,
    neutralText: Text? = null,
    negativeText: Text? = null,
    cancelable: Boolean = true
): DialogResult = withContext(Dispatchers.Main.immediate) {
    suspendCancellableCoroutine { cont ->
        val builder = AlertDialog.Builder(context)

        // Title and message are always set, and are null when not given.
        builder.setTitle(title?.get(context))
        builder.setMessage(message?.get(context))
        view?.let { builder.setView(it) }
        // Each button is added only when its text is given. With no buttons and cancelable false,
        // only cancelling the caller ends the wait.
        positiveText?.let { text ->
            builder.setPositiveButton(text.get(context)) { _, _ -> cont.resume(DialogResult.POSITIVE) }
        }
        neutralText?.let { text ->
            builder.setNeutralButton(text.get(context)) { _, _ -> cont.resume(DialogResult.NEUTRAL) }
        }
        negativeText?.let { text ->
            builder.setNegativeButton(text.get(context)) { _, _ -> cont.resume(DialogResult.NEGATIVE) }
        }
        builder.setCancelable(cancelable)
        // Fires on back press or outside touch, which setCancelable(false) blocks.
        builder.setOnCancelListener { cont.resume(DialogResult.CANCELLED) }

        // show() builds and displays the dialog and returns it, so the cancellation handler can
        // dismiss it.
        val dialog = builder.show()

        // The handler may run on any thread, so dismissal is forced onto the main thread.
        cont.invokeOnCancellation {
            runBlocking(Dispatchers.Main.immediate) {
                dialog.dismiss()
            }
        }
    }
}
