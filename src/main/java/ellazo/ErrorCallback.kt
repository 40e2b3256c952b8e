/*
 * Completes the owner with null on every call, ignoring the throwable.
 */
package ellazo

import kotlin.Unit

class ErrorCallback(private val owner: CompletableState) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        owner.complete(null)
    }
}
