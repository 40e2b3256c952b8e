package ellazo

import android.text.TextUtils
import android.view.View
import de.talnolor.home.view.HomeModuleNearbyDeparturesView

/**
 * Shows the nearby departures module's state on the main thread: while a search runs ([searching])
 * its pages are hidden; once results are in ([updated]) they show with [showContent]; a message that
 * is not empty shows in the module's error text.
 */
class ShowMessageTask(
    private val module: HomeModuleNearbyDeparturesView,
    private val searching: Boolean,
    private val updated: Boolean,
    private val showContent: Boolean,
    private val message: CharSequence?
) : Runnable {
    override fun run() {
        module.setContentVisible(!searching && updated && showContent)
        module.errorText?.let {
            it.text = message
            it.visibility = if (TextUtils.isEmpty(message)) View.GONE else View.VISIBLE
        }
    }
}
