/*
 * Declares a byte sink with write methods for buffers, arrays, longs and packets, plus flushing,
 * closing with an optional cause and waiting for free space. The writers take a continuation and
 * return Object.
 */
package ellazo;

import java.nio.ByteBuffer;

public interface ByteWriteChannel {

    boolean getIsClosedForWrite();

    void flush();
    boolean close(Throwable cause);

    Object writeBuffer(ByteBuffer source, WriteBufferContinuation continuation);
    Object writeAvailable(ByteBuffer2 src, ContinuationImpl continuation);
    Object writeFully(byte[] array, int arrayOffset, ContinuationImpl continuation);
    Object writeLong(long l, Continuation<? super Unit> continuation);
    Object writePacket(BytePacket packet, Continuation<? super Unit> continuation);
    Object awaitFreeSpace(int n, Continuation<? super Unit> continuation);
}
