package ellazo

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

// Collects one source flow into the shared channel; the last source to finish closes the channel.
public class CombineChildCoroutine(private val flows: Array<Flow<Any?>>,
                                   private val index: Int,
                                   private val counter: AtomicInteger,
                                   private val channel: Channel<IndexedValue<Any?>>) {
    public suspend fun run(){
        try {
            flows[index].collect( IndexedCollector(channel, index))
        } finally {
            // In finally, so a failed or cancelled source still counts down. The channel closes
            // only when every source is done, which ends the receive loop.
            if (counter.decrementAndGet() == 0) {
                channel.close()
            }
        }
    }
}
