/*
 * Runs syncAll, reports to the listener and asks the UI to refresh, but a non-forced call within
 * 60 seconds of the last recorded success returns at once.
 */
package ellazo

import haf.PushSync

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import de.talnolor.data.Timestamp
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

internal suspend fun PushSync.updateSubscriptionsInner(listener: PushSyncListener, force: Boolean) {
    // only load push infos every 60 seconds
    if (!force) {
        val map = MapStore.getMap("pushSyncMap")
        try {
            // A missing value counts as 0, so it syncs. With 100000 stored and 150000 from
            // Timestamp(0), diff 50000 is at most 60000, and the call returns without listener
            // calls or a broadcast.
            val last = map.getString("pushSyncLastTimestamp")?.toLong() ?: 0L
            val diff = (Timestamp(0).epochMilliseconds - last)

            if (diff <= TimeUnit.SECONDS.toMillis(60)) {
                return
            }
        } catch (e: NumberFormatException) {
            // ignore invalid lastTimestamp values
        }
    }

    try {
        listener.onStart()
        syncAll()
        val map = MapStore.getMap("pushSyncMap")
        // The time is recorded only on success, so a failed sync is not throttled.
        map.putString("pushSyncLastTimestamp", Timestamp(0).epochMilliseconds.toString())
        listener.onSuccess()
    } catch (e: Exception) {
        if (e is CancellationException) {
            // Cancellation is rethrown rather than reported, so it also skips the UI broadcast.
            throw e
        }
        listener.onError(e.message)
    }

    // refresh the ui even if the sync failed
    LocalBroadcastManager.getInstance(context)
        .sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
}
