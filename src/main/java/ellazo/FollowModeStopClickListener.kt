package ellazo

import android.content.Context
import android.view.View
import de.talnolor.maps.flyout.QuickWalkFlyout

/** The quick walk flyout's stop button: the map no longer follows the current position. */
class FollowModeStopClickListener(private val flyout: QuickWalkFlyout, private val buttonsLayout: View, private val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        flyout.followCurrentPositionHandler.stopFollowing()
    }
}
