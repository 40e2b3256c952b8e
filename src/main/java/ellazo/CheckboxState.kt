package ellazo

import android.view.View
import android.widget.CompoundButton

/**
 * A check box with the view beside it (its label) and the value that a click on either sets
 * ([ToggleClickListener]'s last kind). Nothing makes one yet.
 */
class CheckboxState(val checkBox: CompoundButton, val other: View?) {
    var checked: Boolean = checkBox.isChecked
}
