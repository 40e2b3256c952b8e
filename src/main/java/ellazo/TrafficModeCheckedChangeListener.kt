/*
 * Checked-change listener that tells the TrafficSettingsControl its mode changed on every toggle,
 * whatever the new state.
 */
package ellazo

import android.widget.CompoundButton
import de.talnolor.ui.view.TrafficSettingsControl

class TrafficModeCheckedChangeListener(private val control: TrafficSettingsControl) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        control.notifyModeChanged()
    }
}
