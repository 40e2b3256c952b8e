package ellazo

import android.view.View
import com.google.android.material.snackbar.Snackbar
import de.talnolor.maps.flyout.HistoryFlyout
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.material.createSnackbar

class DispatchingObserver(
    /**
     * The kind of dispatching this observer uses.
     *
     * 0 for HistoryFlyoutConnectionHistoryView
     * any other value for LocationView
     */
    private val kind: Int,
    /**
     * Can be various things, depending on [kind].
     */
    private val target: Any
) : Observer<Any> {

    override fun onChanged(value: Any?) {
        // The cast of target and value depends on kind; a mismatched pair throws
        // ClassCastException at the first change.
        when (kind) {
            0 -> {
                val flyout = target as HistoryFlyout
                val message = value as SnackbarMessage?
                if (message != null) {
                    val historyView = flyout.connectionHistoryView.value as View
                    val snackbar: Snackbar = historyView.createSnackbar(message.message, message.duration)
                    snackbar.setAction(message.actionLabel, message.actionListener)
                    message.callback?.let { snackbar.addCallback(it) }
                    snackbar.show()
                }
            }
            else -> {
                val ts = target as LocationView
                // A null title is passed through so the helper can hide the title view, not just
                // empty it.
                ts.titleView.setTextAndVisibility(value as CharSequence?)
                // Typeface and line limit come from the view model again on every change.
                ts.titleView.typeface = ts.viewModel.typeface()
                ts.titleView.maxLines = ts.viewModel.maxLines()
            }
        }
    }
}
