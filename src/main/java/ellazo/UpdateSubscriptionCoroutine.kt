package ellazo

import haf.PushSync

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

public class UpdateSubscriptionCoroutine(
    private val listener: PushProgressCallback,
    private val pushSync: PushSync,
    private val subscriptionKey: String
) {
    /**
     * Sends a subscription update for [subscriptionKey], reports progress to [listener]
     * and afterwards asks the UI to refresh.
     */
    public suspend fun run() {
        try {
            listener.onStart()
            pushSync.sendSubscriptionUpdate(subscriptionKey)
            listener.onFinished()
        } catch (e: Exception) {
            // Failures are reported to the listener and not rethrown, so the broadcast below still
            // goes out.
            listener.onError(e.message)
        }
        // Sent on success and on failure alike, so the UI refreshes either way.
        LocalBroadcastManager.getInstance(pushSync.context).sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
    }
}
