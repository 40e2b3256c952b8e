package ellazo

import haf.PushSync

import android.content.DialogInterface
import de.talnolor.data.PushAbo
import de.talnolor.utils.TrackingUtils

class AboRemoveClickListener(
    private val owner: SubscriptionsFragment,
    private val abo: PushAbo
) : DialogInterface.OnClickListener {
    /**
     * The button pressed is ignored. The push event is tracked, then the abo is removed on the
     * server and here.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val fragment = owner
        val aboCopy = abo
        TrackingUtils.trackPushEvent(4, aboCopy)
        val viewModel = fragment.viewModel
        val id: String = aboCopy.id
        val callback = ellazo.LoadingCallbacks()
        // This throws ClassCastException if the store is not a PushSync.
        val pushSync = viewModel.subscriptionStore.value as PushSync
        pushSync.removeAbo(id, viewModel.SubscriptionCallback(callback))
    }
}
