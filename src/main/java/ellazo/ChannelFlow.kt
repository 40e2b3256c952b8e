package ellazo

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.Unit

/**
 * Represents a flow that has a channel with a given [capacity] and [onBufferOverflow] to communicate with its
 * collectors. The values for the channel are produced by the [collectTo] method.
 *
 * A [capacity] of `-3` means that no capacity was given.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
abstract class ChannelFlow<T>(
    @JvmField public val context: CoroutineContext,
    @JvmField public val capacity: Int,
    @JvmField public val onBufferOverflow: BufferOverflow
) : FusibleFlow<T> {
    // sends the values of this flow to the given producer scope
    public abstract suspend fun collectTo(scope: ProducerScope<T>)

    /**
     * Runs collectTo in a producer coroutine inside this scope, so cancelling the collector also
     * cancels the producer and producer failures reach the collector.
     */
    override suspend fun collect(collector: FlowCollector<T>): Unit = coroutineScope {
        // The -3 "not given" marker is not a real channel capacity, so it is replaced by the
        // default buffered size before the channel is made.
        val channel = Channel<T>(if (capacity == -3) Channel.BUFFERED else capacity, onBufferOverflow)
        launch(context) { collectTo(producerScope(this, channel)) }.invokeOnCompletion { channel.close(it) }
        collector.emitAll(channel)
    }

    private fun producerScope(scope: CoroutineScope, sendChannel: SendChannel<T>): ProducerScope<T> =
        object : ProducerScope<T>, CoroutineScope by scope, SendChannel<T> by sendChannel {
            override val channel: SendChannel<T> get() = sendChannel
        }

    public abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>

    public open fun dropChannelOperators(): Flow<T>? = null

    /**
     * Merges a downstream buffer or flowOn request into this flow, so that chained operators share
     * one channel.
     */
    final override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // Note: previous upstream context (specified before) takes precedence
        val newContext = context + this.context
        val newCapacity: Int
        val newOverflow: BufferOverflow
        // A non-suspending overflow such as DROP_OLDEST means the new buffer alone decides, so
        // earlier capacity and overflow settings are discarded.
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            // this additional buffer never suspends => overwrite preceding buffering configuration
            newCapacity = capacity
            newOverflow = onBufferOverflow
        } else {
            // combine capacities
            newCapacity = when {
                // An unspecified capacity on either side yields the other side's value unchanged.
                this.capacity == -3 -> capacity
                capacity == -3 -> this.capacity
                this.capacity == Channel.BUFFERED -> capacity // BUFFERED low precedence over others
                capacity == Channel.BUFFERED -> this.capacity // BUFFERED low precedence over others
                else -> {
                    // both capacities were specified
                    // combine capacities with saturating addition
                    val sum = this.capacity + capacity
                    // Two positive capacities can overflow Int, e.g. MAX_VALUE + 1 goes negative,
                    // which becomes UNLIMITED.
                    if (sum >= 0) sum else Channel.UNLIMITED // unlimited on int overflow
                }
            }
            // preserve previous buffer overflow from this flow
            newOverflow = this.onBufferOverflow
        }
        // nothing changed, reuse this flow
        if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow)
            // Returning the same instance lets repeated fusion with no effect avoid allocating a
            // new flow.
            return this
        return create(newContext, newCapacity, newOverflow)
    }

    override fun toString(): String {
        val props = ArrayList<String>(4)
        if (context !== EmptyCoroutineContext) props.add("context=$context")
        // Only non-default settings are listed, e.g. "X[capacity=64]" or "X[]" when nothing was
        // set.
        if (capacity != -3) props.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) props.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${props.joinToString(", ")}]"
    }
}
