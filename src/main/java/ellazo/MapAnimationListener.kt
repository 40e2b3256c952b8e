/*
 * When a map animation finishes, the map's current zoom level and center are stored on the flyout.
 */
package ellazo

import de.talnolor.maps.MapAnimationCallback
import de.talnolor.maps.flyout.MapFlyout

class MapAnimationListener(val flyout: MapFlyout) : MapAnimationCallback {
    override fun animationFinished() {
        flyout.savedZoomLevel = flyout.map.zoomLevel
        flyout.savedCenter = flyout.map.center
    }
}
