package ellazo

import android.view.View
import de.talnolor.ui.view.ExpandView

/**
 * A walk's (individual section's) expand button in the connection details: shows or hides its
 * route, tells what the next click does, and has the list laid out anew when a route is shown.
 */
class WalkToggleListener(view: ExpandView, val section: IvSection, private val refresher: Runnable) : ExpandView.ToggleClickListener(view) {
    var hasRoute = false
    var expandDescription = 0
    var collapseDescription = 0

    override fun onToggled(view: View?, toggledView: ExpandView, isExpanded: Boolean) {
        val description = if (isExpanded) collapseDescription else expandDescription
        if (view != null && description != 0) {
            view.contentDescription = view.context.getString(description)
        }
        if (hasRoute) {
            refresher.run()
        }
    }
}
