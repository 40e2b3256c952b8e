package ellazo

import de.talnolor.data.PushAbo

/**
 * Runs on [screen]'s handler for [abo] ([DelegatingRunnable] kind 4, the one kind its caller
 * gives: 1): asks whether the subscription is to be removed (SubscriptionsFragment.confirmRemove).
 */
class PushAboRunnable(private val kind: Int, private val screen: HandlerScreen, private val abo: PushAbo) : Runnable {
    override fun run() {
        if (kind == 1) (screen as SubscriptionsFragment).confirmRemove(abo)
    }
}
