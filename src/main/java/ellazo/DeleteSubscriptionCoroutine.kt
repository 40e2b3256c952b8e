/*
 * Unsubscribes an abo on the server, then deletes it locally on the IO dispatcher, tells the UI to
 * refresh and reports success to the listener; any exception goes to onError with its message.
 */
package ellazo

import haf.PushSync

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import de.talnolor.data.push.PushRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PushSync.deleteSubscriptionCoroutine(listener: PushSyncListener, aboId: String) {
    try {
        listener.onStart()
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        TalnolorSubscriptionRequest.unsubscribe(context, userId, aboId)

        // Runs only after unsubscribe returns without throwing, so a failed server call keeps the
        // local abo.
        withContext(Dispatchers.IO) {
            PushRepository.instance.dao.deleteAbo(aboId)
        }

        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
        listener.onSuccess()
    } catch (e: Exception) {
        listener.onError(e.message)
    }
}
