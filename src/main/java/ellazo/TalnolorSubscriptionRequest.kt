package ellazo

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.PushAbo
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.UUID

/**
 * Push subscription calls on the journey planner server's Subscr* methods. Each call runs one request action: its
 * server request first, then, once that returned, its local part.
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

    /**
     * The local part of a subscribe: an abo that names no channel of its own is kept as subscribed on
     * the push user's registration channel, so later updates send it there.
     */
    fun applyChannelSubscription(abo: PushAbo, userId: String) {
        if (abo.subscribedChannelIds.isNotEmpty()) return
        val channelId = SubscriptionUtils.findGlobalPause(userId)?.id ?: return
        abo.subscribedChannelIds = listOf(channelId)
    }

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

    /** Creates a new push user on the server (SubscrUserCreate) and answers its id. */
    suspend fun createUser(context: Context, pushEnabled: Boolean): String = withContext(Dispatchers.IO) {
        val factory = HciClientConfig.createOptionRequest(context)
        val userId = UUID.randomUUID().toString()
        val request = factory.createRequest(
            SubscrUserCreateRequest(language = Locale.getDefault().language, userId = userId),
            HciServiceMethod.SUBSCR_USER_CREATE
        )
        ResultUtils.extractStringDataResult(HciCommunicator(context).executeRequest(request)) ?: userId
    }

    /** Updates the push user [userId] on the server (SubscrUserUpdate): true when the server knows and kept it. */
    suspend fun updateUser(context: Context, userId: String, pushEnabled: Boolean): Boolean = withContext(Dispatchers.IO) {
        val factory = HciClientConfig.createOptionRequest(context)
        val request = factory.createRequest(
            SubscribeUserUpdateRequest(userId, language = Locale.getDefault().language),
            HciServiceMethod.SUBSCR_USER_UPDATE
        )
        ResultUtils.extractStringDataResult(HciCommunicator(context).executeRequest(request)) != null
    }

    /**
     * Creates the app's push channel of [userId] on the server (SubscrChannelCreate), addressed to the
     * messaging token [address]; with push enabled it takes the subscription kinds the push flags allow.
     */
    suspend fun createChannel(context: Context, userId: String, address: String?, pushEnabled: Boolean): Channel =
        withContext(Dispatchers.IO) {
            val factory = HciClientConfig.createOptionRequest(context)
            val request = factory.createChannel(
                userId, address, subscriptionTypes(pushEnabled), null, Locale.getDefault().language
            )
            ResultUtils.parseSubscription(HciCommunicator(context).executeRequest(request))
        }

    /** Sends [channel] of [userId] to the server (SubscrChannelUpdate) and answers the channel as the server keeps it. */
    suspend fun updateChannel(context: Context, userId: String, channel: Channel, pushEnabled: Boolean): Channel =
        withContext(Dispatchers.IO) {
            val factory = HciClientConfig.createOptionRequest(context)
            channel.setItems(subscriptionTypes(pushEnabled))
            ResultUtils.parseSubscription(HciCommunicator(context).executeRequest(factory.updateChannel(userId, channel)))
        }

    /**
     * Subscribes the push user to the RSS feed at [serviceUrl] (SubscrCreate with its RSS part) and answers
     * the new subscription's id, the feed's push id. With [forceUpdate] the registration is sent again first.
     */
    suspend fun addRSSFeed(context: Context, serviceUrl: String, forceUpdate: Boolean): String = withContext(Dispatchers.IO) {
        val handler = PushRegistrationHandler.getInstance()
        if (forceUpdate) handler.updateServerRegistration(context, true)
        val factory = HciClientConfig.createOptionRequest(context)
        val create = SearchRequestWrapper(
            HciSubscriptionCreateRequest(handler.getUserId(context), rssSubscr = RssSubscription(serviceUrl)),
            HciServiceMethod.SUBSCR_CREATE
        )
        create.cfg = HciRequestFactory.createDefaultOptions()
        ResultUtils.extractStringResult(HciCommunicator(context).executeRequest(factory.createRequest(listOf(create))))
    }

    /** Ends the RSS feed subscription [pushId] of [userId] on the server (SubscrDelete). */
    suspend fun removeRSSFeed(context: Context, userId: String, pushId: String) = unsubscribe(context, userId, pushId)

    /**
     * Runs a push action that its screen continues in [launcher]'s result: the launcher asks for the notification
     * permission. Where the push user agreement is required and not given, the user is asked first; a yes is stored and
     * goes on while [lifecycleOwner] is not destroyed, a no ends it.
     */
    @JvmStatic
    fun runIfUserHasAgreed(context: Context, lifecycleOwner: LifecycleOwner, launcher: ActivityResultLauncher<Array<String>>?) {
        val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        if (!MainConfig.instance.getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false) || PreferenceStore.isAgreementGiven(context)) {
            launcher?.launch(permissions)
            return
        }
        YesOrNoDialog(context, R.string.haf_settings_push, R.string.haf_push_user_agreement).showWithListener { yes ->
            if (yes) {
                PreferenceStore.putBoolean(context, "user_agreement", true)
                if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) launcher?.launch(permissions)
            }
        }
    }

    /**
     * Returns the subscription kinds of the push flags (ENABLE_PUSH: 1 connection, 2 interval, 4 journey, 8 region, 16
     * RSS).
     */
    private fun subscriptionTypes(pushEnabled: Boolean): ArrayList<ContentItem.ItemCategory> {
        val types = ArrayList<ContentItem.ItemCategory>()
        if (!pushEnabled) return types
        val flags = mapOf(
            1 to ContentItem.ItemCategory.DETAILS_CONNECTION,
            2 to ContentItem.ItemCategory.DETAILS_INTERVAL,
            4 to ContentItem.ItemCategory.DETAILS_JOURNEY,
            8 to ContentItem.ItemCategory.STATISTICS_REGION,
            16 to ContentItem.ItemCategory.FEED_RSS,
        )
        for ((flag, type) in flags) {
            if (MainConfig.instance.isPushFlagSet(flag)) types.add(type)
        }
        return types
    }
}
