/*
 * Builds the TakeMeThereViewModel for a HistoryFragment. The builder gets the repository from the
 * fragment's history data source, plus the empty text, add text and TMT bar settings read from the
 * fragment's arguments.
 */
package ellazo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HistoryViewModelFactory(val fragment: HistoryFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws IllegalArgumentException, so the unchecked cast below
        // can only return this one type.
        require(modelClass == TakeMeThereViewModel::class.java)
        @Suppress("UNCHECKED_CAST")
        return TakeMeThereViewModel(
            TakeMeThereViewModel.Builder(
                fragment.historyDataSource.value.repository
            ).apply {
                // requireArguments throws when the fragment has no arguments bundle; a missing key
                // reads as 0 or false.
                emptyText = fragment.requireArguments().getInt("de.talnolor.arguments.EMPTY_TEXT")
                addText = fragment.requireArguments().getInt("de.talnolor.arguments.ADD_TEXT")
                showTmtBar = fragment.requireArguments().getBoolean("de.talnolor.arguments.SHOW_TMT_BAR")
            }
        ) as T
    }
}
