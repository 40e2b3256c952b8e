package ellazo

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * [CoroutineScope] that is [Closeable]: closing it cancels its [coroutineContext].
 */
class CoroutineScopeCloseable(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable {

    /**
     * Cancels every coroutine launched in this scope; it may be used with `use` so a block's
     * coroutines end with it.
     */
    override fun close() = coroutineContext.cancel()
}
