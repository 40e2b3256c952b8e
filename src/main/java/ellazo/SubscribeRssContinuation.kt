/*
 * Tracks a subscription-added or subscription-deleted event, then syncs the channel with the
 * subscribed flag, and returns the sync call's result.
 */
package ellazo

import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelSyncer
import de.talnolor.tracking.Webbug

suspend fun subscribeToRss(context: Context, channel: RssChannel, subscribed: Boolean) = run {
    Webbug.trackEvent(
        if (subscribed) "subscription-added" else "subscription-deleted",
        Webbug.KeyValue("type", "newsalarm")
    )
    // The event is already tracked if this sync throws.
    RssChannelSyncer.syncChannel(context, channel, subscribed)
}
