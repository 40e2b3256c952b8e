/*
 * Suspends while RssChannelSyncer syncs the channel's subscription flag, then runs the optional
 * onComplete callback; if the sync throws, the callback is skipped.
 */
package ellazo

import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelSyncer

class RssSubscribeCoroutine(
    private val channel: RssChannel,
    private val context: Context,
    private val subscribe: Boolean,
    private val onComplete: Runnable?
) {
    suspend fun run() {
        RssChannelSyncer
            .syncChannel(context, channel, subscribe)
        onComplete?.run()
    }
}
