/*
 * Forwards every seek bar progress change to the control's notifyModeChanged, whether the user or
 * code moved it. Touch start and stop do nothing.
 */
package ellazo

import android.widget.SeekBar
import de.talnolor.ui.view.TrafficSettingsControl

class SeekBarChangeListener(val control: TrafficSettingsControl) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        control.notifyModeChanged()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
