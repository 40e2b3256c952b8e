/*
 * Acts on the action code: only action 0 does anything, casting the target to LogResponseFragment
 * and handing its view model's log entry to RequestLogger with the fragment's activity.
 */
package ellazo

import android.view.View
import de.talnolor.utils.logger.RequestLogger

/** The response page's text: opens the logged response file. */
class LogResponseClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            val fragment = target as LogResponseFragment
            val viewModel = fragment.viewModel
            val activity = fragment.requireActivity()
            val entry = viewModel.requestLogEntry
            // Without an entry in the view model, the click does nothing.
            if (entry != null) {
                RequestLogger.getInstance().open(activity, entry)
            }
        }
    }
}
