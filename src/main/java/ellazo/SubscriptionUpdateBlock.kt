package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

/**
 * Syncs the subscription list with the push server (MapChangeListener kind 1): the list shows its
 * loading state until the sync ends, and the callbacks hear its start and end.
 */
class SubscriptionUpdateBlock(
    private val viewModel: PushSubscriptionListViewModel,
    private val callbacks: SubscriptionsFragment.ProgressDialogCallbacks,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setLoading(true)
        callbacks.onStart()
        viewModel.subscriptionStore.value.refresh(viewModel.SubscriptionCallback(callbacks), true)
    }
}
