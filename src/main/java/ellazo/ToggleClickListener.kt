/*
 * Dispatches clicks by kind: 0 invokes a lambda target, 2 toggles a ToggleAdapter, and any other
 * kind copies a checkbox's state into CheckboxState.checked.
 */
package ellazo

import android.view.View
import android.widget.CompoundButton
import kotlin.Unit

class ToggleClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            // Kind 2 is the connection groups' expand button.
            2 -> (target as ConnectionGroupToggleHelper.ToggleAdapter).toggle()
            else -> (target as CheckboxState).run {
                val checkBox: CompoundButton = checkBox
                // Clicks on views other than checkBox or other leave checked unchanged.
                if (v == checkBox || v == other) {
                    checked = checkBox.isChecked
                }
            }
        }
    }
}
