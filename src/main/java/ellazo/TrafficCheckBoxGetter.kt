/*
 * Function object that looks up the traffic settings check box inside the given control and
 * returns null when it is absent.
 */
package ellazo

import android.widget.CheckBox
import de.talnolor.android.map.R
import de.talnolor.ui.view.TrafficSettingsControl

class TrafficCheckBoxGetter(private val control: TrafficSettingsControl) : () -> CheckBox? {

        override fun invoke(): CheckBox? {
            return control.findViewById<CheckBox>(R.id.check_mobilitymap_traffic_settings)
        }
    }
