/*
 * Subscribes a news channel to push messages when its dialog button is clicked, tracking the event
 * first. The subscription runs in a coroutine of the fragment's lifecycle and receives a callback
 * that broadcasts a user interface update.
 */
package ellazo

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import de.talnolor.data.rss.RssChannel
import de.talnolor.utils.TrackingUtils
import kotlinx.coroutines.launch

/**
 * Handles the click on the dialog button of a news channel.
 */
class NewsChannelClickListener(
        val fragment: SubscriptionsFragment,
        val channel: RssChannel
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val fragment = fragment
        val channel = channel
        // A channel with an empty push id does nothing on click.
        if (channel.pushId.isNotEmpty()) {
            TrackingUtils.trackNewsEvent(4)
            // Throws if the fragment is no longer attached to a context.
            val ctx = fragment.context!!
            // afterwards the push center's screens refresh
            val callback = Runnable {
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
            }
            // Launching in the fragment's lifecycle scope cancels the subscription coroutine once
            // that lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                RssSubscribeCoroutine(channel, ctx, true, callback).run()
            }
        }
    }



}
