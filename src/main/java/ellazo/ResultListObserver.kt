package ellazo

import androidx.lifecycle.Observer

/** Shows the search's merged suggestions in the location search list. */
class ResultListObserver(private val adapter: LocationSearchAdapter) : Observer<List<SearchSuggestion>> {
    override fun onChanged(value: List<SearchSuggestion>) {
        adapter.suggestions = LocationEntryList().apply { addAll(value) }
        adapter.notifyDataSetChanged()
    }
}
