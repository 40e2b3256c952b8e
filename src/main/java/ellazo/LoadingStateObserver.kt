package ellazo

import androidx.lifecycle.Observer
import de.talnolor.utils.setVisible

/** Shows the location search's progress view while any source searches. */
class LoadingStateObserver(private val fragment: ViaInputFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.progressView.setVisible(value)
    }
}
