/*
 * Error carrying the frame size; asThrowable returns a fresh copy whose cause is this instance.
 */
package ellazo

class FrameTooBigException(val frameSize: Long) : Exception(), CopyableError {
    
    override fun asThrowable(): Throwable {
        val exception = FrameTooBigException(frameSize)
        exception.initCause(this)
        return exception
    }

    override val message: String
        get() = "Frame is too big: ${frameSize}"
}
