package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.ui.view.HorizontalSwipeLayout

/**
 * Saved request profiles of [ProfilesFragment], one row each: the profile's name, the row tagged with its
 * [Profile] under `tag_profile`, a tap and a long tap to [clickListener]/[longClickListener], a swipe (delete)
 * to [swipeListener].
 */
class ProfileListAdapter(
    private val context: Context,
    private val clickListener: View.OnClickListener,
    private val longClickListener: View.OnLongClickListener,
    private val swipeListener: HorizontalSwipeLayout.OnSwipeListener,
) : BaseAdapter() {
    var items: MutableList<Profile> = ArrayList()

    override fun getCount() = items.size

    override fun getItem(position: Int): Profile = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = (convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.haf_view_profile_list_item, parent, false)) as HorizontalSwipeLayout
        val profile = getItem(position)
        val name = row.findViewById<TextView>(R.id.text_profile_name)
        name.text = profile.name
        row.setTag(R.id.tag_profile, profile)
        name.setTag(R.id.tag_profile, profile)
        name.setOnClickListener(clickListener)
        name.setOnLongClickListener(longClickListener)
        row.setOnSwipeListener(swipeListener)
        return row
    }
}
