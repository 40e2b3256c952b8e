package ellazo

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.app.MainConfig
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryViewModel
import de.talnolor.data.history.viewmodels.TakeMeThereBarHistoryViewModel
import de.talnolor.utils.livedata.Event

/**
 * The rows of one history list (`HistoryFragment`, the map's `HistoryFlyout`): the items of the
 * builder's repository as [HistoryViewModel] rows, newest first as the repository keeps them, filtered
 * by [mode]; the take-me-there bar as the first row when it scrolls with the list; the hint row
 * (with its add button text) when nothing is left to show. A deleted item is told once through
 * [eventItemDeleted], and [saveHistoryItem] brings it back.
 */
class TakeMeThereViewModel<T>(builder: Builder<T>) : ViewModel() {

    /** What a list shows: its repository, the empty hint and its add button text, and whether it has the take-me-there bar. */
    class Builder<T>(val repository: HistoryRepository<T>) {
        @StringRes
        var emptyText = 0

        @StringRes
        var addText = 0

        var showTmtBar = false
    }

    /** A deleted item with the title that names it and the place it had in the list. */
    class DeletedItem<T>(val item: HistoryItem<T>, val title: String?, val position: Int)

    private val repository = builder.repository
    private val emptyText = builder.emptyText
    private val addText = builder.addText

    val showTakeMeThereBar = builder.showTmtBar && MainConfig.instance.isTakeMeThereEnabled()

    /** Whether the bar is the list's first row (true) or stands above the list (false). */
    val takeMeThereScrolls = MainConfig.instance.getBoolean("TAKEMETHERE_BAR_SCROLLS", false)

    /**
     * The history tabs' product filter selection (product bits): a stored location shows when one of its
     * products is selected; 0, the default mode, shows all.
     */
    val mode = MutableLiveData(0)

    private val liveItems = repository.liveItems

    /** Last two lists of the repository, to find where a deleted item stood. */
    private var currentItems: List<HistoryItem<T>> = emptyList()
    private var previousItems: List<HistoryItem<T>> = emptyList()

    val historyItems: LiveData<List<HistoryViewModel>> = MediatorLiveData<List<HistoryViewModel>>().apply {
        addSource(liveItems) { items ->
            previousItems = currentItems
            currentItems = items.orEmpty()
            value = rows(currentItems, mode.value)
        }
        addSource(mode) { value = rows(currentItems, it) }
    }

    /** The repository keeps a deleted item until it is restored or removed for good: one deleted before this list was made is not told again. */
    private val deletedBefore = repository.deletedItem.value

    val eventItemDeleted: LiveData<Event<DeletedItem<T>>> = MediatorLiveData<Event<DeletedItem<T>>>().apply {
        addSource(repository.deletedItem) { item ->
            // The repository clears its deleted item (null) once it is restored or removed for good.
            if (item != null && item !== deletedBefore) {
                val position = currentItems.indexOfFirst { it.key == item.key }
                    .takeIf { it >= 0 } ?: previousItems.indexOfFirst { it.key == item.key }
                value = Event(DeletedItem(item, (item.data as? SmartLocationCandidate)?.title, position))
            }
        }
    }

    private fun rows(items: List<HistoryItem<T>>, mode: Int?): List<HistoryViewModel> {
        val rows = ArrayList<HistoryViewModel>()
        if (showTakeMeThereBar && takeMeThereScrolls) {
            rows.add(TakeMeThereBarHistoryViewModel())
        }
        val shown = items.filter { item ->
            val location = (item.data as? SmartLocation)?.location
            mode == null || mode == 0 || location == null || location.productMask and mode != 0
        }
        if (shown.isEmpty()) {
            if (emptyText != 0) {
                rows.add(EmptyListTextHistoryViewModel(emptyText, addText))
            }
        } else {
            shown.mapTo(rows) { HistoryItemHistoryViewModel(it) }
        }
        return rows
    }

    /**
     * Puts a deleted item back (the undo of its deletion): the repository's kept copy while it is that
     * item, which takes its former place in the repository's order, at [atPosition] of the list.
     */
    @Suppress("UNCHECKED_CAST")
    fun saveHistoryItem(deleted: DeletedItem<*>, atPosition: Int = deleted.position) {
        if (repository.deletedItem.value?.key == deleted.item.key) {
            repository.restoreDeletedItem()
        } else {
            repository.put(deleted.item.data as T)
        }
    }
}
