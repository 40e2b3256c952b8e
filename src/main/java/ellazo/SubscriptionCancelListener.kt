package ellazo

import android.content.DialogInterface

/**
 * Cancelling the progress dialog of a subscription stops that subscription.
 */
class SubscriptionCancelListener(private val subscriber: PushSubscriber) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        subscriber.cancel()
    }
}
