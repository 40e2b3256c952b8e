package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.setVisible

/**
 * Shows a message (no locations found, a search error) in the verify list's empty view.
 */
class UiMessageRunnable(private val message: CharSequence?, private val fragment: LocationVerifyFragment) : Runnable {
    override fun run() {
        val emptyView = fragment.emptyView ?: return
        emptyView.findViewById<TextView>(R.id.text_verifylist_message)?.text = message
        emptyView.setVisible(true)
    }
}
