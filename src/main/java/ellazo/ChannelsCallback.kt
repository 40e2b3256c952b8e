/*
 * Loads the push channels of the current user. invokeRequest builds one SUBSCR_USER_DETAILS
 * request for the user id held by PushRegistrationHandler and sends it through the injected
 * communicator. It then turns each returned subscription channel into a PushChannel. execute does
 * nothing, so callers get their result only from the suspending invokeRequest.
 */
package ellazo

import android.content.Context
import de.talnolor.notification.registration.PushRegistrationHandler

class ChannelsCallback(
    private val requestFactory: SubscriptionRequestFactory,
    private val communicator: HciCommunicator,
    private val context: Context,
) : TalnolorSubscriptionRequest.RequestAction<MutableList<PushChannel>> {

    override fun execute() {
    }

    override suspend fun invokeRequest(): MutableList<PushChannel> {
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val request = requestFactory.createRequest(
            listOf(
                SearchRequestWrapper(
                    UserDetailsRequest(userId),
                    HciServiceMethod.SUBSCR_USER_DETAILS, HciRequestFactory.createDefaultOptions(),
                    id = "0"
                )
            )
        )
        val response = communicator.executeRequest(request)
        ResultUtils.checkResultNotEmpty(response)
        ResultUtils.logResponse(response)
        val channels: MutableList<PushChannel> = ArrayList()
        // Only frame 0 is read, since exactly one request was sent; a frame of any other result
        // type throws ServiceException with code -2.
        val result = response.results[0].res as? ChannelsResult
            ?: throw ServiceException(-2, "Invalid result")
        if (result.result.resultCode != ResultStatus.OK) {
            ResultUtils.throwForError(result.result, "Result error")
        }
        // A missing details block or channel list yields an empty list rather than an error.
        val channelList: List<HciSubscriptionChannel>? = result.details?.channels
        if (channelList != null) {
            for (channel2 in channelList) {
                channels.add(ResultUtils.convertNotificationConfig(channel2))
            }
        }
        return channels
    }
}
