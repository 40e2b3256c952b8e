package ellazo

import de.talnolor.googlemap.component.GoogleMapComponent

/** Kind 0: keeps the map's camera within its maximum bounding box once the map has loaded. */
class BoundsAdjustment(private val component: GoogleMapComponent, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> component.adjustBounds()
        }
    }
}
