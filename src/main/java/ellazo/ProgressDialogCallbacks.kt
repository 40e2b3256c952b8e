package ellazo

import kotlin.Unit

/**
 * The callbacks that MapChangeListener kind 1 hands to a subscription sync (SubscriptionUpdateBlock).
 * The list's own loading state shows the progress (PushSubscriptionListViewModel.SubscriptionCallback
 * ends it), so these add nothing to it.
 */
class ProgressDialogCallbacks : SubscriptionsFragment.ProgressDialogCallbacks {
    override fun onStart() = Unit

    override fun onSuccess() = Unit

    override fun onError(message: CharSequence?) = Unit
}
