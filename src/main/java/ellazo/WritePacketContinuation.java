/*
 * Holds suspended state for writePacket$suspendImpl of ByteChannelSequentialBase. When resumed,
 * invokeSuspend stores the result and sets the label's sign bit. It then calls the implementation
 * again with a null packet, so the implementation continues from the state saved here.
 */
package ellazo;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = {186}, m = "writePacket$suspendImpl")
public final class WritePacketContinuation extends ContinuationImpl {
    public ByteReadPacket sourceChannel;
    public ByteChannelSequentialBase channel;
    public Object result;
    public int label;
    public final ByteChannelSequentialBase owner;


    public WritePacketContinuation(ByteChannelSequentialBase bw, Continuation<? super WritePacketContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = bw;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ByteChannelSequentialBase.writePacket$suspendImpl(this.owner, null, this);
    }
}
