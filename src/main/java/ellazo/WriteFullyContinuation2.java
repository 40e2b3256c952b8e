/*
 * Continuation frame for a suspended writeFully call. It keeps the channel, the source bytes with
 * their offset and length, the owner and the value it was resumed with.
 */
package ellazo;

@DebugMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = {204}, m = "writeFully$suspendImpl")
public final class WriteFullyContinuation2 extends ContinuationImpl {
    public int length;
    public int offset;
    public IntCallback owner;
    public Object result;
    public byte[] source;
    public int labelBits;
    public final IntCallback channel;
    
    public WriteFullyContinuation2(IntCallback intCallback, Continuation<? super WriteFullyContinuation2> continuation) {
        super(continuation);
        this.channel = intCallback;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of labelBits is set and the resumed value is stored before
        // IntCallback.writeFully is re-entered with this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return IntCallback.writeFully(this.channel, null, 0, this);
    }
    
}
