package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrapper um eine normale Liste als Flow zu benutzen
 */
class IterableFlow<T>(liste : ArrayList<T>) : Flow<T> {
    private val source = liste
    /**
     * Each collect walks the list again from the start, so the flow can be collected repeatedly.
     * Changing the list while it is being collected can throw ConcurrentModificationException.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        for (value in source) {
            collector.emit(value)
        }
    }
}
