package ellazo

import android.view.View
import android.widget.CompoundButton

/**
 * A check box with the view beside it (its label), and the state that a click on either sets
 * ([ToggleClickListener]'s check box kind).
 */
class CheckboxState(val checkBox: CompoundButton, val other: View?) {
    var checked: Boolean = checkBox.isChecked
}
