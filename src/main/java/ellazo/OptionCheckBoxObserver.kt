/*
 * Mirrors a TalnolorRequest onto one option check box on every change: the owning adapter sets
 * visibility, and the check mark follows the stored Boolean option, with a missing value shown
 * unchecked.
 */
package ellazo

import haf.OptionsAdapterBase

import androidx.lifecycle.Observer
import android.view.View
import android.widget.CheckBox
import de.talnolor.data.request.options.ui.OptionUiElement

/**
 * Observer that updates an option check box when the request parameters change.
 */
class OptionCheckBoxObserver(
    val checkBoxLayout: View,
    val checkBox: CheckBox,
    val uiElement: OptionUiElement,
    val owner: OptionsAdapterBase<*>
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val params = o as TalnolorRequest?
        if (params != null) {
            owner.updateVisibility(checkBoxLayout, uiElement, params)
            // Enabled state is only touched when the box is a separate view from its layout and
            // the element's constraint can disable it.
            if (checkBox != checkBoxLayout && uiElement.isConstraintDisablesOption) {
                checkBox.isEnabled = uiElement.isActive(params)
            }
            val value = params.getOption<Boolean>(uiElement.optionKey)
            checkBox.isChecked = value != null && value
        }
    }
}
