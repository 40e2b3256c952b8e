/*
 * Notifies every registered observer wrapper of the given table names, except those keyed by a
 * TableObserverOwner.Observer. It holds the observers' lock while iterating and passes each
 * wrapper a copy of the array.
 */
package ellazo

class TablesUpdateTask(val owner: TableObserverOwner, val tables: Array<String>) : Runnable {
    override fun run() {
        val tables = tables.clone()
        synchronized(owner.tracker.observers) {
            for ((key, wrapper) in owner.tracker.observers) {
                if (key !is TableObserverOwner.Observer) {
                    wrapper.notifyTables(tables)
                }
            }
        }
    }
}
