/*
 * Every override hands the call to delegate and returns its result unchanged, so chained calls
 * continue on the delegate rather than this wrapper. delegate is a public mutable field, so the
 * target can be replaced after construction.
 */
package ellazo

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/** Timeout that forwards every call to [delegate]. */
class ForwardingTimeout(@JvmField var delegate: Timeout): Timeout() {

    override fun timeout(timeout: Long, unit: TimeUnit): Timeout = delegate.timeout(timeout, unit)
    override fun c(): Long = delegate.c()
    override fun hasDeadline(): Boolean = delegate.hasDeadline()
    override fun a(): Timeout = delegate.a()
    @Throws(InterruptedIOException::class)
    override fun throwIfReached() = delegate.throwIfReached()
    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout = delegate.deadlineNanoTime(deadlineNanoTime)
    override fun b(): Timeout = delegate.b()
}
