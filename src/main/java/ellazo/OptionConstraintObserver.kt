/*
 * Keeps a radio-group option in step with each new request value and ignores null. If the
 * constraint disables the option, each child is enabled only while the option is active, and an
 * inactive option clears the selection. Otherwise the whole view's visibility follows isVisible.
 * The request's current value is then checked by its ordinal, unless the ordinal is negative or
 * the option is disabled.
 */
package ellazo

import androidx.core.view.children
import androidx.lifecycle.Observer
import de.talnolor.utils.setVisible

class OptionConstraintObserver(
    val uiElement: de.talnolor.data.request.options.ui.OptionUiElement,
    val radioGroup: android.widget.RadioGroup,
    val view: android.view.View,
    val option: de.talnolor.data.request.options.model.EnumerableRequestOption<*>,
) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        val options = any as TalnolorRequest?
        if (options != null) {
            if (uiElement.isConstraintDisablesOption) {
                radioGroup.children.forEach { element ->
                    element.isEnabled = uiElement.isActive(options)
                }
                if (!uiElement.isActive(options)) {
                    radioGroup.check(-1)
                }
            } else {
                val visible = uiElement.isVisible(options)
                view.setVisible(visible)
            }
            val checked = options.getOption<Any>(option.key)
            val checkedIndex = option.getValueOrdinal(checked)
            if (checkedIndex >= 0 && (!uiElement.isConstraintDisablesOption || uiElement.isActive(options))) {
                radioGroup.check(checkedIndex)
            }
        }
    }
}
