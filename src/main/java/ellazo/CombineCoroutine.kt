package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Unit

public class CombineCoroutine(private val flows: Array<Flow<Any?>>,
                              private val arrayFactory: () -> Array<Any?>?,
                              private val transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
                              private val collector: FlowCollector<Any?>
) {

    // Collects all flows into one channel and passes the latest value of every flow to the
    // transform once each flow has emitted at least once.
    public suspend fun combineInternal(coroutineScope: CoroutineScope) {
        val n = flows.size
        // With no flows, nothing is ever emitted.
        if(n == 0) return
        val latestValues = arrayOfNulls<Any>(n)
        latestValues.fill(NULL_SENTINEL)
        // Buffers up to n values before senders suspend.
        val resultChannel = Channel<IndexedValue<Any?>>(n)
        val remainingNow = AtomicInteger(n)
        for (i in 0 until n) {
            coroutineScope.launch {
                CombineChildCoroutine(flows, i, remainingNow, resultChannel).run()
            }
        }

        // Epoch in which each source last delivered a value; a second value from the same
        // source within one epoch ends the current batch.
        val epochs = ByteArray(n)
        // Number of sources that have not emitted yet
        var remaining = n
        // The first epoch is 1, so it never matches the zero-filled epochs array. The Byte wraps
        // after 256 increments, and only equality with the current epoch matters.
        var epoch : Byte = 0
        while (true) {
            epoch++
            var value = resultChannel.receiveCatching().getOrNull() ?: return // Null is returned when all children are completed
            do {
                val cur = latestValues[value.index]
                latestValues[value.index] = value.value
                if(cur === NULL_SENTINEL) {
                    remaining--
                }
                // The newer value has already replaced the older one. Breaking stops the drain, so
                // the transform runs before this source gets further ahead.
                if(epochs[value.index] == epoch){
                    break
                }
                epochs[value.index] = epoch
            } while (resultChannel.tryReceive().getOrNull()?.also{value=it }!=null)

            // Runs only once every source has emitted. When arrayFactory returns null, the live
            // array is passed, and later batches overwrite it.
            if (remaining == 0) {
                val result = arrayFactory()
                if (result == null) {
                    transform(collector, latestValues)
                } else {
                    latestValues.copyInto(result,0,0,latestValues.size)
                    transform(collector, result)
                }
            }
        }
    }
    companion object {
        // Marks slots that have not received a value yet
        private val NULL_SENTINEL = Any()
    }
}
