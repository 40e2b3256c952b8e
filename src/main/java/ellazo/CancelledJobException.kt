/*
 * A cancellation exception that keeps the job it belongs to, records no stack trace, compares and
 * hashes by message, job and cause, and returns null from createCopy.
 */
package ellazo

import java.util.concurrent.CancellationException
import kotlin.jvm.Transient

class CancelledJobException(
    message: String?,
    cause: Throwable?,
    @JvmField
    @Transient
    val job: CoroutineJob
) : CancellationException(message), CopyableError {
    init {
        // The cause is attached here because java.util.concurrent.CancellationException only has a
        // message constructor.
        if (cause != null) initCause(cause)
    }

    override fun createCopy(): Throwable? = null

    override fun equals(other: Any?): Boolean =
        other === this ||
        other is CancelledJobException && other.message == message && other.job == job
                && other.cause == cause

    /**
     * The superclass fill is not called, so no trace is captured and the stack trace stays empty.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + job.hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = super.toString() + "; job=$job"
}
