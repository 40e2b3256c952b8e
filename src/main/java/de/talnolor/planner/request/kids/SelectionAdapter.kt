package de.talnolor.planner.request.kids

import android.content.Context
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.view.DialCenterView
import de.talnolor.ui.view.DialTakeMeThereItemView
import de.talnolor.utils.LocationUtils
import ellazo.CircularAdapter

/**
 * The kids' dial (DialRequestScreen's selection circle): [maxItemCount] slots round the ring, each a
 * favourite (an empty slot shows the placeholder), and the current position in the middle. Each
 * carries its location as the drag and drop tag, so a drag from one to another asks for that route;
 * a tapped favourite goes to [selectionListener].
 */
class SelectionAdapter(private val maxItemCount: Int, private val context: Context?) : CircularAdapter() {

    interface SelectionListener {
        fun onCandidateSelected(candidate: SmartLocationCandidate?)
        fun onCancelled()
    }

    var selectionListener: SelectionListener? = null

    private var items: List<SmartLocationCandidate> = emptyList()

    /** The favourites to show (ListConsumer hands in the view model's list). */
    fun update(list: List<*>) {
        items = list.filterIsInstance<SmartLocationCandidate>().take(maxItemCount)
        notifyDataSetChanged()
    }

    val itemCount: Int get() = maxItemCount

    override fun getCount(): Int = maxItemCount

    override fun getItem(position: Int): SmartLocationCandidate? = items.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? DialTakeMeThereItemView ?: DialTakeMeThereItemView(context ?: parent.context)
        val item = getItem(position)
        view.setItem(item)
        view.setTag(R.id.tag_drag_and_drop, item?.location)
        view.setOnClickListener { selectionListener?.onCandidateSelected(item) }
        return view
    }

    override fun getCenterView(convertView: View?): View {
        val view = convertView as? DialCenterView ?: DialCenterView(requireNotNull(context))
        val position = LocationUtils.createCurrentPosition(view.context)
        view.setTitle(position.name)
        view.setTag(R.id.tag_drag_and_drop, position)
        return view
    }
}
