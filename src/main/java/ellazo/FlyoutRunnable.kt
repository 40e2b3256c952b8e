package ellazo

import de.talnolor.maps.flyout.QuickWalkFlyout

/** Work a flyout posts to its view: kind 1 zooms the quick walk flyout's map to its route once the view is measured. */
class FlyoutRunnable(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (owner as QuickWalkFlyout).zoomToRoute()
        }
    }
}
