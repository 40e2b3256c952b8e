package ellazo

import android.content.Context
import android.view.View
import android.widget.TextView
import de.talnolor.events.EventView
import de.talnolor.ui.view.CustomListView

/**
 * The events screen's list: one [EventView] per event, and [emptyText] (the error or "no event"
 * message that [EventFilterResultHandler] sets) while there are none.
 */
class EventListAdapter(context: Context?) : BaseListAdapter() {
    var items: List<*> = emptyList<Any>()
    val emptyText = TextView(context)

    override fun getCount(): Int = items.size

    override fun getHeaderView(listView: CustomListView): View = emptyText

    override fun getView(listView: CustomListView, position: Int): View =
        EventView(listView.context).apply { setEvent(items[position] as Event2) }

    fun refresh() {
        notifyDataSetChanged()
    }
}
