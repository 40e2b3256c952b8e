package ellazo

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationHistoryStore

/**
 * Writes one location history item to its store (the store's asynchronous storeItem posts it to the
 * history thread).
 */
class SaveHistoryItemTask(
    private val kind: Int,
    private val store: SmartLocationHistoryStore,
    private val item: HistoryItem<SmartLocation>
) : Runnable {
    override fun run() {
        store.saveItem(item)
    }
}
