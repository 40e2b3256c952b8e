/*
 * Radio-group listener for one enumerable request option: on a real selection it shows the
 * element's tooltip and sends a RequestOptionSetter with the checked id to the owner's view model.
 */
package ellazo

import haf.OptionsAdapterBase

import android.widget.RadioGroup
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement

internal class OptionRadioListener(
        private val owner: OptionsAdapterBase<*>,
        private val uiElement: OptionUiElement,
        private val option: EnumerableRequestOption<*>
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        with(owner) {
            // A negative id, such as the -1 RadioGroup reports when its check is cleared, is
            // ignored, so neither the tooltip nor the update happens.
            if (checkedId < 0) return
            showTooltip(uiElement)
            (viewModel as ProfilesViewModel<RequestParams>).update(RequestOptionSetter(option, checkedId))
        }
    }
}
