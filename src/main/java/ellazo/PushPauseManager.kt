/*
 * Pauses a push subscription on the IO dispatcher. It looks up the push user id, sends the pause
 * request, then records the paused flag in the local push repository. Success yields Idle, and any
 * non-cancellation exception becomes a Failure that carries a displayable message text.
 */
package ellazo

import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.push.PushRepository
import de.talnolor.data.push.PushRepositoryRunContinuation
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.Text
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class PushPauseManager(val context: Context) {

    sealed class PauseResult {
        object Idle : PauseResult()
        class Failure(val message: Text) : PauseResult()
    }

    suspend fun doPause(
        subscriptionId: String,
        pauseUntil: Boolean,
        keepAlive: Boolean
    ): PauseResult = withContext(Dispatchers.IO) {
        try {
            val userId = PushRegistrationHandler.getInstance().getUserId(context)
            TalnolorSubscriptionRequest.pauseSubscription(context, userId, subscriptionId, pauseUntil, keepAlive)
            // The local paused state is written only after the remote pause call returns without
            // throwing.
            withContext(
                Dispatchers.IO,
                PushRepositoryRunContinuation({
                    PushRepository.setSubscriptionPaused(context, subscriptionId, pauseUntil)
                    PauseResult.Idle
                }, null)
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a pause
            // failure.
            if (e is CancellationException) {
                throw e
            }
            // Service and network errors show their own message, or an empty text if it is null;
            // all other errors use the generic push error string.
            val text = when {
                e is ServiceException -> Text.FromString(e.message ?: "")
                e.isNetworkError -> Text.FromString(e.message ?: "")
                else -> Text.FromResource(R.string.haf_error_push_unknown)
            }
            PauseResult.Failure(text)
        }
    }

}
