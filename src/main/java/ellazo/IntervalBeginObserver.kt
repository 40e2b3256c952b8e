package ellazo

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.talnolor.data.Timestamp
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.StringUtils

/**
 * Shows an interval bound of the push interval screen (its begin or its end) as the time of day on
 * the bound's button; an unset bound leaves the button as it is.
 */
class IntervalBeginObserver(private val fragment: Fragment, private val button: ComplexButton) : Observer<Timestamp?> {
    override fun onChanged(value: Timestamp?) {
        value?.let { button.setSummaryText(StringUtils.getNiceTime(fragment.requireContext(), it)) }
    }
}
