/*
 * Supplies, as a no-argument function, the control's traffic settings text view, looked up by
 * resource id on each call.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.map.R
import de.talnolor.ui.view.TrafficSettingsControl

class TrafficSettingsTextLambda(private val control: TrafficSettingsControl) : Function0<TextView> {
    override fun invoke(): TextView {
        val textView = control.findViewById<TextView>(R.id.text_mobilitymap_traffic_settings)
        return textView
    }
}
