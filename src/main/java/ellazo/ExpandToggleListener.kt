package ellazo

import android.view.View
import de.talnolor.ui.view.ExpandView

/**
 * A journey section's expand button in the connection details: shows or hides the section's
 * stopovers and tells what the next click does.
 */
class ExpandToggleListener(view: ExpandView, val section: Section) : ExpandView.ToggleClickListener(view) {
    var expandDescription = 0
    var collapseDescription = 0

    override fun onToggled(view: View?, toggledView: ExpandView, isExpanded: Boolean) {
        val description = if (isExpanded) collapseDescription else expandDescription
        if (view != null && description != 0) {
            view.contentDescription = view.context.getString(description)
        }
    }
}
