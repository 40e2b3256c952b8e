package ellazo

import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.data.request.options.ui.OptionUiElement
import haf.OptionsAdapterBase

/**
 * Shows or hides a hint text of the options list as its option is visible and active for the
 * request.
 */
class HintTextObserver(
    private val owner: OptionsAdapterBase<*>,
    private val textView: TextView,
    private val uiElement: OptionUiElement
) : Observer<TalnolorRequest?> {
    override fun onChanged(value: TalnolorRequest?) {
        if (value != null) {
            owner.updateVisibility(textView, uiElement, value)
        }
    }
}
