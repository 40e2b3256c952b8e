package ellazo

import android.view.View
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import de.talnolor.ui.view.AbAnIconView
import kotlin.Unit

/**
 * Draws the via icon of the request header's start-to-target icon beside the via description while
 * the request has vias, and none without.
 */
class ViaIconObserverFunction(private val icon: AbAnIconView, private val header: ConnectionRequestHeaderView) : (Any?) -> Unit {
    override fun invoke(viasVisible: Any?) {
        val anchors: List<View> = if (viasVisible == true) listOfNotNull(header.viaDescription) else emptyList()
        icon.setViaAnchorViews(anchors)
    }
}
