/*
 * Function object that cancels the wrapped call whenever invoked, with or without a cause.
 */
package ellazo

import kotlin.Unit

internal class CancelOnException(
    private val cancellable: CancellableCall
) : (Throwable?) -> Unit
{
    override fun invoke(cause: Throwable?)
    {
        cancellable.cancel()
    }
}
