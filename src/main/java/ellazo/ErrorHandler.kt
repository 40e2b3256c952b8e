package ellazo

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.showToast

/**
 * Shows a failed profile operation's error (the profile store's event, [ProfileRepository.getEventLiveData]) on
 * [fragment] as a toast. [kind] is the caller's: the trip planner's options screen passes 4.
 */
class ErrorHandler(private val fragment: Fragment, val kind: Int) : Observer<ConnectionError> {
    override fun onChanged(value: ConnectionError) {
        val context = fragment.context ?: return
        showToast(context, ErrorMessageFormatter.formatErrorForOutput(context, value))
    }
}
