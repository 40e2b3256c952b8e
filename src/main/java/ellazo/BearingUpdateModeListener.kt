/*
 * Function object that applies each received bearing update mode to the map screen's map
 * component.
 */
package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.component.BearingUpdateMode
import kotlin.Unit

class BearingUpdateModeListener(private val mapScreen: MapScreen) : (BearingUpdateMode) -> Unit {
    override fun invoke(p1: BearingUpdateMode) {
        mapScreen.mapComponent.setBearingUpdateMode(p1)
    }
}
