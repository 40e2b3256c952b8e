package ellazo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.isRtl

/**
 * The connection details' swipeable header (`DETAILS_SWIPE_HEADER`): one connection summary a page,
 * for the connections of the list that the shown one was picked from (`connections`, filled by
 * `DetailsScreenObserver` kind 0; backwards while `reversed`, in right-to-left layouts, so that the
 * pages read in the layout's direction). Swiping selects another connection
 * (`ConnectionDetailsScreen.ConnectionPageChangeListener`).
 */
class ConnectionHeaderPagerAdapter(private val context: Context) : PagerAdapter() {

    val connections = ArrayList<Connection>()
    val reversed: Boolean = context.isRtl()

    override fun getCount(): Int = connections.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ConnectionView(context, null)
        view.setConnection(null, connections[position], -1, false, true, null, "ConnectionDetailsHeaderInfo", null)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /** Pages are made anew after a change of the list. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
