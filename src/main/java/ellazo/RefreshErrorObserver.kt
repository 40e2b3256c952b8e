package ellazo

import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.showToast

/** Kind 1: a failed refresh of the connection details tells its error's text. */
class RefreshErrorObserver(private val screen: ConnectionDetailsScreen, private val kind: Int) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        when (kind) {
            1 -> showToast(screen.context, ErrorMessageFormatter.formatErrorForOutput(screen.context, value))
        }
    }
}
