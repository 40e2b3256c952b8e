package ellazo

import android.content.Context

/**
 * Registers the app with the push channels that the server keeps for the push user (channel
 * management): loads the user's channels from the server and stores them here.
 */
class CloudPushClient(private val context: Context) {

    /** Loads and stores the user's channels; [updateUi] tells [callback] to refresh views afterwards. */
    suspend fun register(callback: RegistrationCallback, updateUi: Boolean) {
        callback.onStart()
        try {
            PushChannelStorage.replaceChannels(context, TalnolorSubscriptionRequest.getChannels(context))
        } catch (e: Exception) {
            callback.onError(e.message ?: e.toString())
            throw e
        }
        if (updateUi) callback.updateUi()
    }
}
