/*
 * Looks up the subscription with the given name and, if one is found, loads it into the handler
 * with false as the second argument, with both steps on the IO dispatcher; a missing subscription
 * does nothing.
 */
package ellazo

import de.talnolor.data.push.PushRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Unit

class PushEditUseDataFromCoroutine(
    private val name: String,
    private val viewModel: JourneySubscriptionHandler,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val abo = PushRepository.getInstance().findAbo(name)
            abo?.let {
                viewModel.loadAbo(it, false)
            }
        }
    }
}
