package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Unit

/** A booking's updates: the elapsed time each second and the usage with its operations every ten. */
class UpdatesScopeBlock(private val viewModel: BookingDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { viewModel.pollElapsedTime() }
        scope.launch { viewModel.pollUsage() }
    }
}
