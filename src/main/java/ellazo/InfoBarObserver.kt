package ellazo

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.data.request.options.ui.OptionUiGroup

/**
 * Hides the header bar of a framed group of the options list while the group is hidden for the
 * request, and disables it while the group is inactive.
 */
class InfoBarObserver(private val bar: View, private val group: OptionUiGroup) : Observer<TalnolorRequest?> {
    override fun onChanged(value: TalnolorRequest?) {
        if (value == null) return
        bar.isEnabled = group.isActive(value)
        if (!group.isVisible(value)) {
            bar.visibility = View.GONE
        } else {
            bar.visibility = View.VISIBLE
        }
    }
}
