package ellazo

import de.talnolor.utils.CurrentPositionResolver

/**
 * Dismisses the resolver's wait dialog, if one is shown.
 */
class HideWaitDialogTask(private val resolver: CurrentPositionResolver) : Runnable {
    override fun run() {
        resolver.progressDialog?.dismiss()
        resolver.progressDialog = null
    }
}
