package ellazo

import android.widget.SeekBar
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.utils.SeekBarStepper
import haf.OptionsAdapterBase

/**
 * Stores the enum value at the position the user moves a slider of the options list to.
 */
class EnumSeekBarListener(
    private val owner: OptionsAdapterBase<*>,
    private val uiElement: OptionUiElement,
    private val option: EnumerableRequestOption<*>
) : SeekBarStepper(1, 0) {
    @Suppress("UNCHECKED_CAST")
    override fun onStepChanged(seekBar: SeekBar, currentProgress: Int, fromUser: Boolean) {
        if (fromUser) {
            owner.showTooltip(uiElement)
            (owner.viewModel as ProfilesViewModel<RequestParams>).update(RequestOptionSetter(option, currentProgress))
        }
    }
}
