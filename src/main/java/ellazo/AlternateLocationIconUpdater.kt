package ellazo

import de.talnolor.map.screen.MapScreen
import kotlin.Unit

/**
 * Listener which updates the color and icon of the alternate my location resources.
 */
class AlternateLocationIconUpdater(val mapScreen: MapScreen) : ((PositionMarker?) -> Unit) {
    override fun invoke(colorIconInfo: PositionMarker?) {
        // Zero means no custom resource: a missing info yields icon 0 and colour 0, and a colour
        // resource id of 0 is not resolved, since getColor would fail on it.
        mapScreen.mapComponent.setAlternateMyLocationIcon(
                colorIconInfo?.iconResId ?: 0, colorIconInfo
                ?.colorResId
                ?.toInt()
                ?.takeIf { it != 0 }
                ?.let {
                    mapScreen.requireContext().getColor(it)
                }
                ?: 0
                                                         )
    }
}
