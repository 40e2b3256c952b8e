package ellazo

import android.content.Context
import de.talnolor.data.PushAbo
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The push subscription calls on the journey planner server's Subscr* methods (callers also name it
 * PushSubscriptionApi and PushSubscriptionRequest). Each call runs one request action: its server
 * request first, then, once that returned, its local part.
 */
object TalnolorSubscriptionRequest {

    interface RequestAction<T> {
        /** The local part of the action, run after the server request succeeded. */
        fun execute()

        suspend fun invokeRequest(): T
    }

    private suspend fun <T> run(action: RequestAction<T>): T = withContext(Dispatchers.IO) {
        action.invokeRequest().also { action.execute() }
    }

    suspend fun getSubscriptionIds(context: Context): List<String> =
        run(SubscriptionIdsCallback(HciClientConfig.createOptionRequest(context), HciCommunicator(context), context))

    suspend fun getSubscriptionDetails(context: Context, userId: String, aboIds: List<String>) =
        run(SubscriptionDetailsCallback(userId, context, aboIds))

    suspend fun getChannels(context: Context) =
        run(ChannelsCallback(HciClientConfig.createOptionRequest(context), HciCommunicator(context), context))

    suspend fun subscribe(context: Context, abo: PushAbo) =
        run(SubscribeCallback(context, abo, PushRegistrationHandler.getInstance().getUserId(context)))

    /** Pauses ([pause]) or resumes one interval subscription on the server. */
    suspend fun pauseSubscription(context: Context, userId: String, aboId: String, pause: Boolean, keepAlive: Boolean) =
        run(PauseSubscriptionSuccess(context, userId, pause, aboId))

    /** Deletes the subscription [aboId] of [userId] on the server (SubscrDelete). */
    suspend fun unsubscribe(context: Context, userId: String, aboId: String): kotlin.Unit = withContext(Dispatchers.IO) {
        val factory = HciClientConfig.createOptionRequest(context)
        val response = HciCommunicator(context).executeRequest(factory.deleteSubscription(userId, aboId))
        ResultUtils.checkResultNotEmpty(response)
    }

    /** Deletes every subscription of the push user on the server, one SubscrDelete each. */
    suspend fun deleteAllAbos(context: Context) {
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        for (aboId in getSubscriptionIds(context)) {
            unsubscribe(context, userId, aboId)
        }
    }

    /** Deletes the push user on the server (SubscrUserDelete). */
    suspend fun deleteUser(context: Context): kotlin.Unit = withContext(Dispatchers.IO) {
        val factory = HciClientConfig.createOptionRequest(context)
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val request = factory.createRequest(SubscrUserDeleteRequest(userId), HciServiceMethod.SUBSCR_USER_DELETE)
        ResultUtils.checkResultNotEmpty(HciCommunicator(context).executeRequest(request))
    }
}
