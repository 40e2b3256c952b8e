/*
 * Removes the user's push registration inside the sync's regions runner. It first tells the
 * listener it started and deletes the subscriptions and the user on the server when a registered
 * user id exists. It then clears the local subscription table, the RSS push data and the stored
 * user id. Service errors and network errors reach the listener as formatted messages, while other
 * exceptions are rethrown. After a successful or handled run, a local broadcast asks the UI to
 * update.
 */
package ellazo

import haf.PushSync

import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.ErrorMessageFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete all registered data.
 */
class PushSyncDeleteUser(
    private val sync: PushSync,
    private val listener: PushSyncListener
) {
    suspend operator fun invoke() {
        sync.regionsRunner.cancelPreviousThenRun {
            listener.onStart()
            try {
                val registrationHandler = PushRegistrationHandler.getInstance()

                //only fire delete if we have a user id and that is registered
                if (!TextUtils.isEmpty(registrationHandler.getUserId(sync.context))
                    && registrationHandler.isRegisteredOnServer(sync.context)
                ) {
                    // Subscriptions are deleted before the user. A ServiceException from either
                    // call jumps straight to the catch and skips all local cleanup below, so local
                    // data stays as it was.
                    TalnolorSubscriptionRequest.deleteAllAbos(sync.context)
                    TalnolorSubscriptionRequest.deleteUser(sync.context)
                }

                // The database delete runs on the IO dispatcher. Local clearing also happens when
                // the server step was skipped because no registered user id existed.
                withContext(Dispatchers.IO) {
                    PushRepository.instance.dao.deleteAllAbos()
                }
                RssRepository.instance.clearPush()
                registrationHandler.clearUserId(sync.context)
                listener.onSuccess()
            } catch (serviceException: ServiceException) {
                listener.onError(
                    ErrorMessageFormatter.formatErrorForOutput(
                        sync.context,
                        serviceException
                    )
                )
            } catch (e: Exception) {
                if (e.isNetworkError) {
                    listener.onError(
                        ErrorMessageFormatter.formatErrorForOutput(
                            sync.context,
                            e
                        )
                    )
                } else throw e
            }

            // This broadcast is sent after success and after handled errors alike; a rethrown
            // exception skips it.
            LocalBroadcastManager.getInstance(sync.context)
                .sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
        }
    }
}
