package ellazo

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import de.talnolor.events.EventView
import de.talnolor.ui.view.CustomListView

/**
 * The events screen's list: one [EventView] per event, and [emptyText] (the error or "no event"
 * message that [EventFilterResultHandler] sets) while there are none, or [progressView] while
 * [loading] (set by [LoadingStateObserver]).
 */
class EventListAdapter(context: Context?) : BaseListAdapter() {
    var items: List<*> = emptyList<Any>()
    val emptyText = TextView(context)
    val progressView = ProgressBar(context)
    var loading = false
        set(value) {
            field = value
            refresh()
        }

    override fun getCount(): Int = items.size

    override fun getHeaderView(listView: CustomListView): View = if (loading) progressView else emptyText

    override fun getView(listView: CustomListView, position: Int): View =
        EventView(listView.context).apply { setEvent(items[position] as Event2) }

    fun refresh() {
        notifyDataSetChanged()
    }
}
