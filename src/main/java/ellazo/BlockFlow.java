/*
 * Turns a suspending block into a channel-backed flow. collectTo runs the stored block with the
 * downstream collector and continuation, and withChannelConfig builds a new BlockFlow around the
 * same block with a new context, capacity and overflow policy. Every configuration made from one
 * BlockFlow therefore shares a single block.
 */
package ellazo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public class BlockFlow<T> extends ChannelFlow<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public BlockFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> function2, CoroutineContext2 coroutineContext2, int i, BufferOverflow bufferOverflow) {
        super(coroutineContext2, i, bufferOverflow);
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) function2;
    }


    @Override
    public Object collectTo(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        Object result = this.block.invoke(flowCollector, continuation);
        // The suspension marker must be returned unchanged so the caller can resume later; any
        // other result means the block has finished, which is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }


    @Override
    public ChannelFlow<T> withChannelConfig(CoroutineContext2 coroutineContext2, int i, BufferOverflow bufferOverflow) {
        return new BlockFlow(this.block, coroutineContext2, i, bufferOverflow);
    }


    @Override
    public final String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }
}
