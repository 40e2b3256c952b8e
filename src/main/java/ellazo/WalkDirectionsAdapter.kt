package ellazo

import android.content.Context
import android.view.View
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.IVNavigationLineView

/** The walking directions of a quick walk section (QuickWalkFlyout's list): one row per instruction. */
class WalkDirectionsAdapter(private val section: IvSection, private val context: Context) : BaseListAdapter() {

    override fun getCount(): Int = section.gisData.navigationElements.size

    override fun getHeaderView(listView: CustomListView): View? = null

    override fun getView(listView: CustomListView, position: Int): View =
        IVNavigationLineView(context, null).apply {
            setNavigationElement(section.gisData.navigationElements[position], "NavigationElement", "NavigationElementIcon")
        }
}
