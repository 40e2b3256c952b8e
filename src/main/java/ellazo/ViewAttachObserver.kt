package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.Location
import de.talnolor.ui.view.ComplexButton

/**
 * Shows the observed stop's name as the summary of [button] (the boarding choice's start and
 * target buttons; [kind] 0 the start, 1 the target).
 */
class ViewAttachObserver(private val button: ComplexButton, private val kind: Int) : Observer<Location?> {
    override fun onChanged(value: Location?) {
        button.setSummaryText(value?.name)
    }
}
