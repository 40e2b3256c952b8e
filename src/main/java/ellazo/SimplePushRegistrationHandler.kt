/*
 * Registers the push token with the subscription service. With no stored user id, it creates a
 * user and a channel labelled with the token. Otherwise it updates the user, matches an existing
 * channel, and updates or creates that channel. It then stores the resulting channel locally and
 * records its id in the push database. Any exception makes the result false.
 */
package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.data.push.PushRepository
import de.talnolor.notification.registration.PushRegistrationHandler

public class SimplePushRegistrationHandler : PushRegistrationHandler() {

    /**
     * The registration id (the messaging token) is the label of the user's push channel.
     */
    override suspend fun sendRegistrationToServer(
        context: Context,
        providerId: String?,
        registrationId: String,
        force: Boolean
    ): Boolean = changeRegistrationOnServer(context, providerId, registrationId, MainConfig.instance.isPushEnabled)

    suspend fun changeRegistrationOnServer(
        context: Context,
        userId: String?,
        label: String,
        pushEnabled: Boolean
    ): Boolean {
        return try {
            performRegistration(context, userId, label, pushEnabled)
        } catch (e: Exception) {
            false
        }
    }

    override fun getProviderId(context: Context): String {
        // This is the key that performRegistration writes after it creates a user.
        return PreferenceStore.getString(context, "dm_user_id")
    }

    suspend fun performRegistration(
        context: Context,
        userId: String?,
        label: String,
        pushEnabled: Boolean
    ): Boolean {
        // A new user always gets a fresh channel, and the stored list then holds only that
        // channel.
        if (userId.isNullOrEmpty()) {
            val createdUserId = TalnolorSubscriptionRequest.createUser(context, pushEnabled)
            PreferenceStore.putString(context, "dm_user_id", createdUserId)

            val channel = TalnolorSubscriptionRequest.createChannel(context, createdUserId, label, pushEnabled)
            val channels = arrayListOf(channel)
            PushChannelStorage.storeChannel(createdUserId, channel)
            PushChannelStorage.replaceChannels(context, channels)
            return true
        }

        // A failed user update stops here, before any channel is touched.
        if (!TalnolorSubscriptionRequest.updateUser(context, userId, pushEnabled)) {
            return false
        }

        val channels = TalnolorSubscriptionRequest.getChannels(context)
        val lastChannel = PushChannelStorage.loadChannelRecord(userId)

        var channelToUpdate: PushChannel? = null

        // The first match is the channel whose id equals the id of the last stored channel.
        if (lastChannel != null && lastChannel.getId() != null) {
            channelToUpdate = channels.firstOrNull { it.getId() == lastChannel.getId() }
        }

        // fall back to the only channel of type 3, if there is exactly one
        if (channelToUpdate == null) {
            channelToUpdate = channels.filter { it.getType() == 3 }
                .let { if (it.size == 1) it[0] else null }
        }

        // This is the last fallback: a type-3 channel whose details equal the stored record's
        // details, for example when two type-3 channels exist and no id matched.
        if (channelToUpdate == null && lastChannel != null && lastChannel.getDetails() != null) {
            channelToUpdate = channels.firstOrNull { it.getType() == 3 && lastChannel.getDetails() == it.getDetails() }
        }

        val updatedChannel = if (channelToUpdate != null) {
            // The channel is removed here and the updated result is added later, so the list does
            // not hold it twice.
            channels.remove(channelToUpdate)
            channelToUpdate.setDescription(label)
            if (lastChannel != null) {
                // Keeps the enabled state from the stored record.
                channelToUpdate.setEnabled(lastChannel.isEnabled())
            }
            TalnolorSubscriptionRequest.updateChannel(context, userId, channelToUpdate, pushEnabled)
        } else {
            TalnolorSubscriptionRequest.createChannel(context, userId, label, pushEnabled)
        }

        channels.add(updatedChannel)
        val newChannelId = updatedChannel.getId()

        val repository = PushRepository.instance
        // The !! throws if the returned channel has no id, and changeRegistrationOnServer catches
        // that and returns false.
        repository.dao.updateChannelIds(arrayListOf(newChannelId!!))
        PushChannelStorage.storeChannel(userId, updatedChannel)
        PushChannelStorage.replaceChannels(context, channels)

        return true
    }
}
