package ellazo

import android.view.View
import de.talnolor.maps.MapAnimationCallback
import de.talnolor.maps.flyout.QuickWalkFlyout

/** The map shows the quick walk's route again (QuickWalkFlyout.zoomToRoute): no recentering is offered. */
class QuickWalkZoomCallback(private val flyout: QuickWalkFlyout) : MapAnimationCallback {
    override fun animationFinished() {
        flyout.recenterButton?.visibility = View.GONE
    }
}
