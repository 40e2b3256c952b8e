/*
 * Collects a ChannelFlow by starting a producer coroutine in the given scope, merged with the
 * flow's own context, which runs collectToFun into a new channel; every value that channel
 * receives is then emitted to the collector until the channel closes.
 */
package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.newCoroutineContext

suspend fun ChannelFlow<Any?>.channelFlowCollect(scope: CoroutineScope, collector: FlowCollector<Any?>) {
    // An optional channel (-3) is produced with the buffered capacity (-2).
    val produceCapacity = if (capacity == -3) -2 else capacity
    val channel = Channel<Any?>(produceCapacity, onBufferOverflow)
    val producer = ProducerCoroutine(scope.newCoroutineContext(context), channel)
    producer.start(CoroutineStart.ATOMIC, producer, collectToFun)
    collector.emitAll(producer)
}
