package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.request.options.model.IntRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.ui.view.DetailedSeekBar
import haf.OptionsAdapterBase

/**
 * Moves a slider of the options list to an int option's current value and shows that value:
 * position p stands for min + p * step.
 */
class IntSeekBarObserver(
    private val owner: OptionsAdapterBase<*>,
    private val seekBar: DetailedSeekBar,
    private val uiElement: OptionUiElement,
    private val option: IntRequestOption,
    private val min: Int,
    private val step: Int
) : Observer<TalnolorRequest?> {
    override fun onChanged(value: TalnolorRequest?) {
        if (value == null) return
        owner.updateVisibility(seekBar, uiElement, value)
        val current = value.getOption<Int>(option.key) ?: return
        val position = (current - min) / step
        if (seekBar.seekBar.progress != position) {
            seekBar.setProgress(position)
        }
        seekBar.setValueText(current.toString())
    }
}
