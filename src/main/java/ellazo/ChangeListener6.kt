/*
 * Forwards an observed value to a screen chosen by id. Id 0 sets the overview options' countdown
 * check from a Boolean and refreshes its checked state. Any other id collapses the map flyout.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen
import de.talnolor.utils.isItTrue

class ChangeListener6(val target: BaseFragment?, val id: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // Id 0 expects a StationTableOverviewScreen target, and any other id a MapScreen. A mismatched
        // target throws ClassCastException.
        when (id) {
            0 -> (target as StationTableOverviewScreen).run {
                if ((it as Boolean?).isItTrue()) {
                    overviewOptions?.apply {
                        countdownChecked = true
                        updateCheckedState()
                    }
                } else {
                    overviewOptions?.apply {
                        countdownChecked = false
                        updateCheckedState()
                    }
                }
            }
            else -> (target as MapScreen).run {
                // The observed value is not used here, and a null flyout means nothing happens.
                flyout?.collapse()
            }
        }
    }
}
