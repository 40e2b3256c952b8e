package de.talnolor.ui.planner.screen

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.ui.view.AbAnIconView
import de.talnolor.utils.findViewsByTag

/**
 * Layout manager for the via edit list
 * - updates the anchor views of the icon view if the laid out via entries changed
 */
class ViaEditLayoutManager(val listViaEdit: RecyclerView, val abAnIconView: AbAnIconView) : LinearLayoutManager(
    listViaEdit.context, 1, false
) {
    /**
     * Runs after every layout pass, so the icon anchors follow the via rows as they are recycled,
     * added or removed.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        // tuple of anchor views for current children
        val viaViews = listViaEdit.findViewsByTag("TAG_VIA", true).sortedWith(ViewTagComparator())

        // if the new tuple of anchor views is different to the current ones, update it
        if (!abAnIconView.viaAnchorViews.map { it.get() }.equals(viaViews)) {
            // Only replaced when the sorted tag list differs, so a layout pass that leaves the
            // rows unchanged does not reset the anchors.
            abAnIconView.setViaAnchorViews(viaViews)
        }
    }
}
