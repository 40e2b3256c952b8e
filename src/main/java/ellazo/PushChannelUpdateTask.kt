/*
 * Renames the user's push channel. It loads the channel record for the user id, writes the new
 * name into its JSON, sends it with updateChannel, and stores the returned channel under that id
 * and through insertChannel. Any exception shows its message as a toast and returns, so the screen
 * stays open. Otherwise, including when no record exists, the keyboard is hidden and the route is
 * trimmed.
 */
package ellazo

import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.hideKeyboard
import de.talnolor.utils.showToast

suspend fun PushChannelScreen.pushChannelUpdateTask(name: String) {
    val channelId = PushRegistrationHandler.getInstance().getUserId(context)
    val channel = PushChannelStorage.loadChannelRecord(channelId)
    try {
        channel?.let {
            val json = channel.json
            json.putStringIfNotNull("name", name)


            val updatedChannel = TalnolorSubscriptionRequest.updateChannel(requireContext(), PushRegistrationHandler.getInstance().getUserId(context), channel, true)
            PushChannelStorage.storeChannel(
                    PushRegistrationHandler.getInstance().getUserId(context),
                    updatedChannel
            )
            PushChannelStorage.insertChannel(context, updatedChannel)
        }
    } catch (e: Exception) {
        showToast(context, e.message)
        return
    }
    requireContext().hideKeyboard(nameInput)
    TalnolorNavigationProvider.getNavigator(this).trimRoute()
}
