package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Process-wide coroutine scope: work launched here outlives the screen that starts it (a news
 * item marked read, a last known position handled). A failing job does not cancel the others.
 */
object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    val scope: CoroutineScope get() = this
}
