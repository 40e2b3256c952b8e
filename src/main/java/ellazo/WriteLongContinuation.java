/*
 * Suspension state for a suspendable write of a long to a sequential byte channel. On resumption
 * it stores the result, sets the sign bit of state, and calls writeLongSuspend again for the same
 * channel with 0L and itself as the continuation.
 */
package ellazo;

@SuspendDebugInfo(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = {168}, m = "writeLong$suspendImpl")
public final class WriteLongContinuation extends ContinuationImpl {
    public final SequentialByteChannel channel;
    public SequentialByteChannel owner;
    public Object result;
    public int state;

    public WriteLongContinuation(SequentialByteChannel channel, Continuation<? super WriteLongContinuation> continuation) {
        super((Continuation) continuation);
        this.channel = channel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return SequentialByteChannel.writeLongSuspend(this.channel, 0L, this);
    }
}
