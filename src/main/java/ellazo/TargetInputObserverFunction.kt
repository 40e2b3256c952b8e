/*
 * A function object that copies each received text value, null included, into the bound input
 * field.
 */
package ellazo

import de.talnolor.ui.draganddrop.view.RequestInputField
import kotlin.Unit

class TargetInputObserverFunction(val textField: RequestInputField) : Function1<CharSequence?, Unit> {
    override fun invoke(value: CharSequence?) {
        this.textField.setText(value)
    }
}
