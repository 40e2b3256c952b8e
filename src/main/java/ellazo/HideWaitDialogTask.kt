/*
 * Dismisses the resolver's progress dialog, if shown, and clears its reference.
 */
package ellazo

import de.talnolor.utils.CurrentPositionResolver

class HideWaitDialogTask(private val resolver: CurrentPositionResolver) : Runnable {
    override fun run() {
        resolver.progressDialog?.dismiss()
        resolver.progressDialog = null
    }
}
