/*
 * Holds the state of a suspended writeFully call; on resume it stores the result, marks label, and
 * calls IntCallback.writeFully$suspendImpl again with itself as the continuation.
 */
package ellazo;

@CoroutineDebugInfo(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = 193, m = "writeFully$suspendImpl")
public final class WriteFullyContinuation extends ContinuationImpl {
    public IntCallback ownerChannel;
    public int label;
    public final IntCallback channel;
    public Object result;
    public ByteBuffer2 source;

    public WriteFullyContinuation(IntCallback channel, Continuation<? super WriteFullyContinuation> completion) {
        super((Continuation) completion);
        this.channel = channel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 makes label negative but keeps its low bits, e.g. label 1 becomes
        // 0x80000001.
        label |= 0x80000000;
        return IntCallback.writeFully$suspendImpl(channel, null, this);
    }
}
