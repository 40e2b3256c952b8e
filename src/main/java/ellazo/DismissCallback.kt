/*
 * Cancellation handler that dismisses the dialog whatever cause it receives.
 */
package ellazo

import androidx.appcompat.app.AlertDialog
import kotlin.Unit

class DismissCallback(private val dialog: AlertDialog): Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        dialog.dismiss()
    }
}
