/*
 * Supplies, on each invoke, the traffic settings ImageView found by id inside the given control.
 */
package ellazo

import android.widget.ImageView
import de.talnolor.android.map.R
import de.talnolor.ui.view.TrafficSettingsControl

class TrafficSettingsInitializer(private val trafficSettingsControl: TrafficSettingsControl) : Function0<ImageView> {
    override fun invoke(): ImageView = trafficSettingsControl.findViewById(R.id.image_mobilitymap_traffic_settings)
}
