package ellazo

/**
 * Whether a connection source sends its requests on its own (the overview's auto-send). Once on, it
 * stays on for the same request ([accepts]); a new request needs the caller to switch it on again.
 */
class AutoRequestState<T>(private val sameRequest: (T, T) -> Boolean) {

    private var enabled = false
    private var accepted: T? = null

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * True while auto-sending is on and [value] is the request it was on for; [value] becomes the
     * request to compare with next time.
     */
    fun accepts(value: T): Boolean {
        val previous = accepted
        accepted = value
        val same = previous != null && sameRequest(previous, value)
        if (previous != null && !same) enabled = false
        return enabled && same
    }
}
