/*
 * Outgoing content whose body is written by passing the response channel to the given suspend
 * writer.
 */
package ellazo

class TimedBlock(private val body: JsonSerializeSuspend, private val context: ApplicationCall?) : OutgoingContent.WriteChannelContent() {
    private val timeoutMillis: Long? = null

    /**
     * Always null: no fixed length is declared.
     */
    override fun contentLength(): Long? {
        return timeoutMillis
    }

    override fun contentType(): ApplicationCall? {
        return context
    }

    override suspend fun writeTo(channel: ByteWriteChannel) {
        body.invoke(channel)
    }
}
