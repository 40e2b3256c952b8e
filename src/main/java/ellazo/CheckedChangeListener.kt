/*
 * Adapts a Kotlin callback to the Android checked-change listener interface.
 */
package ellazo

import android.widget.CompoundButton
import kotlin.Unit

class CheckedChangeListener(private val onCheckChanged: ((Boolean) -> Unit)) : CompoundButton.OnCheckedChangeListener {
    /**
     * Only the new checked state is forwarded, and the button argument is dropped.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onCheckChanged.invoke(isChecked)
    }
}
