/*
 * Carries a suspended ByteBufferChannel.copyDirect call across resumptions: its fields hold that
 * call's working values and progress, and invokeSuspend re-enters copyDirect with this object as
 * the continuation.
 */
package ellazo

import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

class CopyDirectContinuation(
    val channel: ByteBufferChannel,
    completion: Continuation<in CopyDirectContinuation>
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var source: ByteBufferChannel? = null
    var destination: ByteBufferChannel? = null
    var reader: ByteReader? = null
    var remaining: Ref.LongRef? = null
    var sourceBuffer: ByteBufferChannel? = null
    var destinationBuffer: ByteBufferChannel? = null
    var readerState: ChannelState? = null
    var writerState: ChannelState? = null
    var buffer: ByteBuffer? = null
    var target: ByteBufferChannel? = null
    var offset: Long = 0
    var count: Long = 0
    var finished = false
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The top bit of state is set on each resumption, and the other copyDirect arguments are
        // passed as null and 0L.
        this.state = this.state or Integer.MIN_VALUE
        return channel.copyDirect(null, 0L, this)
    }
}
