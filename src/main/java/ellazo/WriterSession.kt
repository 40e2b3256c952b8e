/*
 * Buffered write helpers: one waits for min space and requests that size, falling back to size 1;
 * the other writes a pooled buffer, then releases it.
 */
package ellazo

suspend fun writeBufferSuspend(session: SuspendWriterSession, min: Int): DataBuffer? {
    session.awaitSpace(min)
    return session.request(min) ?: session.request(1)
}

suspend fun completeWritingFallback(channel: WriteChannel, buffer: DataBuffer) {
    if (buffer !is PooledBuffer) {
        throw UnsupportedOperationException("Only ChunkBuffer instance is supported.")
    }
    channel.writeBuffer(buffer)
    buffer.release(PooledBuffer.POOL)
}
