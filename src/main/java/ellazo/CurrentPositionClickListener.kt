package ellazo

import android.view.View
import de.talnolor.utils.LocationUtils

/**
 * The request header's current position button (kind 4): the current position becomes the start.
 */
class CurrentPositionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val actions = target as ConnectionRequestActions
        actions.onLocationSelected(100, LocationUtils.createCurrentPosition(actions.context))
    }
}
