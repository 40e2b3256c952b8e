/*
 * Handles the group toggle's expand callback. It shows or hides the connection list and the map
 * together, changes the accessibility of the views that the list covers, and then expands or
 * collapses the list.
 */
package ellazo

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.collapse
import de.talnolor.utils.expand
import de.talnolor.utils.setVisible

internal class ReachabilityLayoutUpdater(
    private val recyclerView: RecyclerView,
    private val mapView: View?,
    private val fragment: ConnectionOverviewFragment,
    private val layout: View
) : ConnectionGroupToggleHelper.ExpandListener {

    override fun setListVisible(visible: Boolean) {
        recyclerView.setVisible(visible)
        mapView.setVisible(visible)

        // hide the views covered by the list from accessibility services while the list is shown
        layout.findViewById<Group>(R.id.group_covered_by_group_list)?.referencedIds?.forEach { id ->
            layout.findViewById<View>(id)?.importantForAccessibility =
                if (visible) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
        // Visibility is applied before this call, so the list is already shown when expand runs.
        // Both branches pass true, and only the direction depends on visible.
        if (visible) {
            recyclerView.expand(true)
        } else {
            recyclerView.collapse(true)
        }
    }
}
