/*
 * Sends a request that turns a user's global-pause channel on or off and reports whether the
 * server accepted it. invokeRequest finds the channel, flips isEnabled, sends a channel update and
 * inspects the first service result; execute does nothing.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R

/**
 * Sends the remote change to pause/unpause all push notifications of a user.
 */
class GlobalPauseSuccess(
    private val context: Context,
    private val userId: String,
    private val globalPause: Boolean
    ) : TalnolorSubscriptionRequest.RequestAction<Boolean> {

    override fun execute() {
    }

    override suspend fun invokeRequest(): Boolean {
        val channel = SubscriptionUtils.findGlobalPause(userId)
            ?: throw ServiceException(-4, context.getString(R.string.haf_error_push_global_pause_failed))
        // Pausing disables the channel: globalPause true sends isEnabled false.
        channel.isEnabled = !globalPause
        val reqFac = HciClientConfig.createOptionRequest(context)
        val hciRequest = reqFac.updateChannel(userId, channel)
        val response = HciCommunicator(context).executeRequest(hciRequest) as HciResponse
        ResultUtils.checkResultNotEmpty(response)
        ResultUtils.checkNoServiceErrors(response)
        val serviceResult = response.serviceResults[0].res
        if (serviceResult is ChannelUpdateResult) {
            serviceResult.result.let {
                // Only missing-channel or missing-user errors go to throwForError; other non-OK
                // codes fall through to return false.
                if (it.resultCode != ResultCode.OK && (it.externalError == ExternalError.NO_SUCH_CHANNEL || it.externalError == ExternalError.NO_SUCH_USER)) {
                    ResultUtils.throwForError(it, "Result error")
                    throw NullPointerException()
                }
                return it.resultCode == ResultCode.OK
            }
        }
        // Any other result type counts as failure.
        return false
    }
}
