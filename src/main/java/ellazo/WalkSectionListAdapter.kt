/*
 * Lists a walk section's navigation elements without a header, building a new line view for each
 * one.
 */
package ellazo

import android.content.Context
import android.view.View

import de.talnolor.android.map.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.IVNavigationLineView

class WalkSectionListAdapter(val walkSection: IvSection, val context: Context) :
    BaseListAdapter() {
    override fun getCount(): Int {
        return walkSection.gisData.navigationElements.size
    }

    override fun getHeaderView(view: CustomListView?): View? {
        return null
    }

    /**
     * Read once from resources at construction, this value sets the bottom divider of every row.
     */
    val dividersEnabled: Boolean = context.resources.getBoolean(R.bool.haf_dividers_enabled)

    override fun getView(view: CustomListView?, pos: Int): View? {
        // A new view is built on each call, and the given list view is not reused.
        val iv = IVNavigationLineView(context, null)
        iv.setShowBottomDivider(dividersEnabled)
        iv.setNavigationElement(walkSection.gisData.navigationElements[pos], null, null)
        iv.perlView.visibility = View.GONE
        return iv
    }
}
