package ellazo

import android.view.View
import de.talnolor.maps.flyout.QuickWalkFlyout

/** The quick walk flyout's start button: the map follows the current position along the walk. */
class FollowModeStartClickListener(private val kind: Int, private val flyout: QuickWalkFlyout) : View.OnClickListener {
    override fun onClick(view: View) {
        flyout.followCurrentPositionHandler.startFollowing()
    }
}
