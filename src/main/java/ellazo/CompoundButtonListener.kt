/*
 * Copies each Boolean the observer receives onto the button's checked state, ignoring other values
 * and skipping assignments that would not change it.
 */
package ellazo

import androidx.lifecycle.Observer
import android.widget.CompoundButton

class CompoundButtonListener(val button: CompoundButton) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value is Boolean && button.isChecked != value) {
            button.isChecked = value
        }
    }
}
