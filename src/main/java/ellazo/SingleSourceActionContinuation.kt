/*
 * Returns its stored result when invoked and throws NullPointerException if that result is null.
 */
package ellazo

class SingleSourceActionContinuation(private val value: ConnectionActionResult?) : suspend () -> ConnectionActionResult {
    override suspend fun invoke(): ConnectionActionResult {
        return value!!
    }
}
