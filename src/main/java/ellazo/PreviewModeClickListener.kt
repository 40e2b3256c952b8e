/*
 * Forwards clicks to the map view model's click event only when built with enabled set; the flag
 * is fixed at construction, so otherwise clicks are ignored.
 */
package ellazo

import android.view.View
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.triggerEvent

class PreviewModeClickListener(
    private val mapScreen: MapScreen,
    private val enabled: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        mapScreen.apply {
            if (enabled) {
                triggerEvent(mapViewModel.clickEvent)
            }
        }
    }

}
