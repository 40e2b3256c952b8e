/*
 * Wraps an upstream Flow as a channel-flow operator. Collection simply forwards to the upstream
 * flow's collect. Changing the channel configuration builds a new instance over the same upstream
 * flow. The defaults-mask constructor substitutes a default for each argument whose bit is set.
 */
package ellazo;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class BufferedChannelFlow<T> extends ChannelFlowOperator<T, T> {
    public BufferedChannelFlow(Flow flow, CloseableKeyHolder closeableKeyHolder, int capacity, BufferOverflow onBufferOverflow, int defaultsMask) {
        // Each set bit replaces its argument: 4 gives capacity -3, 2 gives EmptyContext.INSTANCE,
        // 8 gives SUSPEND. For example, defaultsMask 6 keeps onBufferOverflow but uses capacity -3
        // and the empty context.
        super((defaultsMask & 4) != 0 ? -3 : capacity, (defaultsMask & 2) != 0 ? EmptyContext.INSTANCE : closeableKeyHolder, (defaultsMask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, flow);
    }

    public BufferedChannelFlow(int capacity, CoroutineContext2 coroutineContext, BufferOverflow onBufferOverflow, Flow flow) {
        super(capacity, coroutineContext, onBufferOverflow, flow);
    }

    @Override
    public final Flow<T> broadcastImpl() {
        return this.flow;
    }

    @Override
    public final ChannelFlow<T> withChannelConfig(CoroutineContext2 coroutineContext2, int capacity, BufferOverflow onBufferOverflow) {
        // The upstream flow is shared with this instance; only capacity, context and overflow
        // change.
        return new BufferedChannelFlow<>(capacity, coroutineContext2, onBufferOverflow, this.flow);
    }

    @Override
    public final Object flowCollect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        Object d = this.flow.collect(flowCollector, continuation);
        // The suspension marker is passed back unchanged so the caller suspends. Any completed
        // result is replaced by Unit.
        return d == CoroutineSingletons.COROUTINE_SUSPENDED ? d : Unit.INSTANCE;
    }
}
