/*
 * Sends each emitted value, tagged with a fixed index, into a shared channel, then yields to other
 * coroutines.
 */
package ellazo

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class IndexedCollector<T>(private val channel: Channel<IndexedValue<Any?>>, private val index: Int): FlowCollector<T> {
    suspend override fun emit(value: T) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}
