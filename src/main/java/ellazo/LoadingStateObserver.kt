package ellazo

import androidx.lifecycle.Observer
import de.talnolor.utils.setVisible

/**
 * kind picks the owner: 3 the location search (its progress view shows while any source
 * searches), otherwise the events list (shows its progress view while the events load).
 */
class LoadingStateObserver(private val owner: Any?, private val kind: Int) : Observer<Boolean> {
    constructor(adapter: EventListAdapter) : this(adapter, 0)

    override fun onChanged(value: Boolean) {
        when (kind) {
            3 -> (owner as ViaInputFragment).progressView.setVisible(value)
            else -> (owner as EventListAdapter).loading = value
        }
    }
}
