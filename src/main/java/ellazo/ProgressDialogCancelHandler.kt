/*
 * Dismisses the progress dialog when its waiting coroutine is cancelled.
 */
package ellazo

import android.app.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.Unit

class ProgressDialogCancelHandler(private val dialog: ProgressDialog) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // Blocks until the dismissal has run on the main thread.
        runBlocking(Dispatchers.Main.immediate) { dialog.dismiss() }
    }
}
