/*
 * Opens a duration picker for an integer request option when its view is clicked. The picker is
 * seeded from the option's limits and the current request value, and the picked value goes to
 * OptionValueListener.
 */
package ellazo

import haf.OptionsAdapterBase

import android.view.View
import de.talnolor.data.request.options.model.IntRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement

class IntOptionClickListener(
    val owner: OptionsAdapterBase<*>,
    val uiElement: OptionUiElement,
    val option: IntRequestOption,
    val title: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.showTooltip(uiElement)

        val value = owner.viewModel.paramsLiveData.value as TalnolorRequest?
        val currentValue: Int? = if (value != null) value.getOption<Int>(option.key) else null

        val dialog = DurationPickerDialog()
        dialog.title = title
        // Missing option limits fall back to a maximum of 1440 and a step of 1, and with no
        // current value the picker starts at 0.
        dialog.maxValue = option.maxValue?.toInt() ?: 1440
        dialog.step = option.step?.toInt() ?: 1
        dialog.defaultValue = option.defaultValue
        dialog.initialValue = currentValue ?: 0
        dialog.callback = OptionValueListener(owner, option)
        dialog.build(owner.context).show()
    }
}
