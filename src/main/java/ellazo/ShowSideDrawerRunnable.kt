package ellazo

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import de.talnolor.android.R
import de.talnolor.maps.view.DefaultMapContent

/**
 * Shows the side drawer's tooltip on the map content's side drawer button (MapChangeListener kind 0,
 * once the button is shown), as the drawer itself shows it on its list when it opens.
 */
class ShowSideDrawerRunnable(private val content: DefaultMapContent) : Runnable {
    override fun run() {
        val button = content.sideDrawerButton ?: return
        val activity = findActivity(content.context) ?: return
        if (activity !is TooltipHost) {
            return
        }
        val tooltipManager = activity.getTooltipManager(activity.window) ?: return
        val tag = activity.getString(R.string.haf_tooltip_sidedrawer_key)
        // A key that the configuration does not list gets no tooltip, as in the drawer.
        if (tooltipManager.context.resources.getStringArray(tooltipManager.tooltipConfig.keysArrayId).contains(tag)) {
            tooltipManager.addTooltip(tag, 2, button, 0, null, 0, null)
        }
        tooltipManager.showNext()
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
