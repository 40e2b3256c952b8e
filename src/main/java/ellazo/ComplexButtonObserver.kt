package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.ui.view.ComplexButton
import haf.OptionsAdapterBase

/**
 * Shows the label of an enum option's current value as the summary of its menu button.
 */
class ComplexButtonObserver(
    private val owner: OptionsAdapterBase<*>,
    private val button: ComplexButton,
    private val uiElement: OptionUiElement,
    private val option: EnumerableRequestOption<*>,
    private val values: Array<String?>
) : Observer<TalnolorRequest?> {
    override fun onChanged(value: TalnolorRequest?) {
        if (value == null) return
        owner.updateVisibility(button, uiElement, value)
        val ordinal = option.getValueOrdinal(value.getOption<Any>(option.key))
        // A value outside the choices leaves the summary as it was.
        if (ordinal >= 0 && ordinal < values.size) {
            button.setSummaryText(values[ordinal])
        }
    }
}
