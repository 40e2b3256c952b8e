package ellazo

import android.util.Log

/**
 * Hears a subscription's removal from the subscription list ([AboRemoveClickListener]): the list
 * follows the stored subscriptions, so only a failure is left to tell, in the log.
 */
class LoadingCallbacks : PushSyncListener {
    override fun onStart() {}

    override fun onSuccess() {}

    override fun onError(message: CharSequence?) {
        Log.w("SubscriptionsFragment", "removing the subscription failed: $message")
    }
}
