/*
 * Releases its owner on every call, ignoring the throwable it is given, even null.
 */
package ellazo

import kotlin.Unit

class CancelHandler(private val owner: CancelOwner): (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        owner.release()
    }
}
