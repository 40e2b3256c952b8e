/*
 * A coroutine dispatcher that is also Closeable. Its Key makes a context lookup return the
 * dispatcher only when it is of this type, and null otherwise.
 */
package ellazo

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

@OptIn(ExperimentalStdlibApi::class)
abstract class CloseableKeyHolder : CoroutineDispatcher(), Closeable {
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableKeyHolder>(
        CoroutineDispatcher,
        { it as? CloseableKeyHolder }
    )
}
