package ellazo

/**
 * Sets the value directly, so run must happen on the main thread.
 */
class PostValueRunnable<T>(private val target: ob4<T>, private val value: T) : Runnable {
    override fun run() = target.setValue(value)
}
