package ellazo

import androidx.lifecycle.Observer

/** Shows the search's action rows (current position, ...) above the suggestions. */
class ExtraItemsObserver(private val adapter: LocationSearchAdapter) : Observer<List<LocationOption>> {
    override fun onChanged(value: List<LocationOption>) {
        adapter.historyItems.clear()
        adapter.historyItems.addAll(value)
        adapter.notifyDataSetChanged()
    }
}
