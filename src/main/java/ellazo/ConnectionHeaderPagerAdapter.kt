package ellazo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.isRtl

/**
 * The connection details' swipeable header (DETAILS_SWIPE_HEADER): one connection header a page,
 * for the connections of the answer. In a right-to-left layout the pages run the other way
 * ([reversed]), so the first connection is the right-most page.
 */
class ConnectionHeaderPagerAdapter(private val context: Context) : PagerAdapter() {
    val connections = ArrayList<Connection>()
    val reversed = context.isRtl()

    override fun getCount() = connections.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ConnectionView(context, null)
        view.setConnection(null, connections[position], -1, false, true, null, "ConnectionDetailsHeaderInfo", null)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any) = POSITION_NONE
}
