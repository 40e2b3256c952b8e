/*
 * Function object that looks up the traffic settings seek bar in the given control each time it is
 * invoked.
 */
package ellazo

import android.widget.SeekBar
import de.talnolor.android.map.R
import de.talnolor.ui.view.TrafficSettingsControl

class SeekBarInitializer (
        private val control: TrafficSettingsControl
) : () -> SeekBar {
    override fun invoke(): SeekBar {
        return control.findViewById<SeekBar>(R.id.seek_mobilitymap_traffic_settings)
    }
}
