/*
 * Observer that keeps a DetailedSeekBar in step with one enumerable option of each incoming
 * TalnolorRequest. It updates visibility first, then moves the bar to the ordinal of the option's
 * current value and shows that ordinal's description.
 */
package ellazo

import haf.OptionsAdapterBase

import androidx.lifecycle.Observer
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.ui.view.DetailedSeekBar

class SeekBarOptionListener(private val owner: OptionsAdapterBase<*>, private val seekBar: DetailedSeekBar, private val uiElement: OptionUiElement, private val option: EnumerableRequestOption<*>, private val valueDescriptions: Array<String?>) : Observer<Any?> {


    override fun onChanged(value: Any?) {
        value as TalnolorRequest?
        if (value == null)
            return
        owner.updateVisibility(seekBar, uiElement, value)

        val value1 = value.getOption<Any>(option.key)
        val valueOrdinal = option.getValueOrdinal(value1)

        // A negative ordinal leaves progress and text unchanged. valueDescriptions needs an entry
        // for every non-negative ordinal.
        if (valueOrdinal >= 0) {
            if (seekBar.seekBar.progress != valueOrdinal) {
                seekBar.setProgress(valueOrdinal)
            }
            seekBar.setValueText(valueDescriptions[valueOrdinal])
        }
    }
}
