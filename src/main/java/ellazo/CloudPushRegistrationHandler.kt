/*
 * Registers a push token with a server. sendRegistrationToServer turns away a null or empty token,
 * then hands off to performRegistration. That method first creates or updates the channel stored
 * for the token, then starts a client registration whose listener broadcasts a UI refresh.
 * createOrUpdateChannel looks up a stored record by token: with none it creates a new channel,
 * otherwise it renames the stored one and sends it as an update. Either way it stores the returned
 * channel under the token. Any exception from these steps becomes a false result.
 */
package ellazo

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import de.talnolor.notification.registration.PushRegistrationHandler

class CloudPushRegistrationHandler : PushRegistrationHandler() {
    override suspend fun sendRegistrationToServer(
        context: Context,
        fcmToken: String?,
        pushName: String,
        areNotificationsSendingEnabled: Boolean
    ): Boolean {
        // A null or empty token returns false before any channel lookup, storage or registration
        // happens.
        if(fcmToken.isNullOrEmpty()) {
            return false
        }
        return performRegistration(context, fcmToken,
        pushName,
        areNotificationsSendingEnabled)
    }

    override fun getProviderId(context: Context): String {
        TODO("Not yet implemented")
    }

    suspend fun createOrUpdateChannel(
        context: Context,
        fcmToken: String,
        pushName: String?,
        areNotificationsSendingEnabled: Boolean,
    ) {
        val channel: Channel
        // The token is the storage key, so a changed token is treated as a new channel.
        val storedChannel = PushChannelStorage.loadChannelRecord(fcmToken)
        if (storedChannel == null) {
            channel = TalnolorSubscriptionRequest.createChannel(
                context,
                fcmToken,
                pushName,
                areNotificationsSendingEnabled
            )
        } else {
            // existing stored push
            storedChannel.setName(pushName)
            channel = TalnolorSubscriptionRequest.updateChannel(
                context,
                fcmToken,
                storedChannel,
                areNotificationsSendingEnabled
            )
        }

        // Storing the returned channel means the next call for the same token takes the update
        // path.
        PushChannelStorage.storeChannel(fcmToken, channel)
    }

    suspend fun performRegistration(
        context: Context,
        fcmToken: String,
        pushName: String?,
        areNotificationsSendingEnabled: Boolean,
    ): Boolean {
        try {
            // The channel is saved before registration starts, so a failed registration still
            // leaves the channel stored.
            createOrUpdateChannel(context, fcmToken, pushName, areNotificationsSendingEnabled)
            CloudPushClient(context).register(UpdateUiListener(context), true)
        } catch (ex: Exception) {
            ex.message
            return false
        }
        return true
    }

    class UpdateUiListener(private val context: Context) : RegistrationCallback {
        override fun onStart() {}
        override fun updateUi() {
            // The broadcast is local, so only receivers registered in this process get the UI
            // refresh.
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("de.talnolor.notification.NotificationAction.UPDATE_UI")
            )
        }

        override fun onError(errormessage: CharSequence) {
            errormessage.toString()
        }
    }
}
