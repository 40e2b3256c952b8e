package ellazo

import android.content.Context

/** Push registration channel that the subscription service's Subscr* methods send and answer. */
typealias Channel = PushChannel

/** The push user's stored channels, as the subscription requests send them. */
object SubscriptionUtils {

    /** Returns the stored channels with one of [ids] that are switched on. */
    @JvmStatic
    fun getActiveChannels(context: Context, ids: List<String>): List<Channel> =
        PushChannelStorage.getChannels(context, ids).filterIsInstance<PushChannel>().filter { it.isEnabled }

    /**
     * Returns the channel of the push user [userId] that registration stored (its active flag is the global
     * pause), or null before registration.
     */
    @JvmStatic
    fun findGlobalPause(userId: String): Channel? = PushChannelStorage.loadChannelRecord(userId)
}
