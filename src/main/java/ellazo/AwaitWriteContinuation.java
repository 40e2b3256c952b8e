/*
 * Holds the suspended state of a wait for write space. invokeSuspend stores the resumed result,
 * flags label and re-enters awaitAtLeastNBytesAvailableForWrite on the held channel, passing
 * itself as the continuation.
 */
package ellazo;

@DebugMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = {81}, m = "awaitAtLeastNBytesAvailableForWrite$ktor_io")
public final class AwaitWriteContinuation extends ContinuationImpl {

    public int label;
    public Object result;

    public final IntCallback channel;

    public AwaitWriteContinuation(IntCallback channel, Continuation<? super AwaitWriteContinuation> continuation) {
        super(continuation);

        this.channel = channel;
    }

    @Override public final Object invokeSuspend(Object result) {
        // The sign bit of label is set on every resume before the wait method is called again with
        // 0.
        this.result = result; this.label |= Integer.MIN_VALUE;
        return channel.awaitAtLeastNBytesAvailableForWrite(0, this);
    }
}
