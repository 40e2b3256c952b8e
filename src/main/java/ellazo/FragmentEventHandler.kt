package ellazo

import androidx.lifecycle.Observer
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.showToast

/** Handles an event for a fragment, chosen by kind: 2 shows a journey details' request error. */
class FragmentEventHandler(val kind: Int, val target: Any) : Observer<Throwable?> {
    override fun onChanged(value: Throwable?) {
        when (kind) {
            2 -> {
                val fragment = target as JourneyDetailsFragment
                if (value != null) {
                    showToast(fragment.context, ErrorMessageFormatter.formatErrorForOutput(fragment.context, value))
                }
            }
        }
    }
}
