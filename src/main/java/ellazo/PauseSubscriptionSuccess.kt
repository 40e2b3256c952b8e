/*
 * Sends a subscription update that snoozes a single interval subscription for today or makes it
 * active again, returning whether the server answered OK. The subscription is loaded by id on the
 * IO dispatcher, rebuilt with its active channels and monitor flags, and sent as one
 * SUBSCR_UPDATE; the first service result decides the outcome. execute does nothing.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushRepositoryRunContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the remote change to pause/unpause a single push subscription.
 */
class PauseSubscriptionSuccess(
    private val context: Context,
    private val userId: String,
    private val snoozed: Boolean,
    private val aboId: String
) : TalnolorSubscriptionRequest.RequestAction<Boolean> {
    override fun execute() {
    }

    override suspend fun invokeRequest(): Boolean {
        // A missing subscription ends the call with ServiceException code -4 and the snooze error
        // text.
        val abo =
            withContext(Dispatchers.IO, PushRepositoryRunContinuation(IntervalAboLookup(aboId)))
                ?: throw ServiceException(-4, context.getString(R.string.haf_error_push_snooze_today_failed))

        // Channels are filtered through getActiveChannels before being sent as channel ids.
        val activeSubscribedChannels = SubscriptionUtils.getActiveChannels(context, abo.subscribedChannelIds)
        val reqFac = HciClientConfig.createOptionRequest(context)
        val subscription = reqFac.createIntervalAbo(abo, SubscriptionRequestFactory.parseMonitorFlags(abo))
        // Unsnoozing clears pauseEnd so the rebuilt interval carries no pause end.
        if (!snoozed) subscription.serviceDays.pauseEnd = null
        val updateRequest = SubscrUpdateRequest(
            abo.id.toInt(),
            userId,
            activeSubscribedChannels.map { ch2: Channel -> HciSubscriptionChannel(ch2.id) },
            null,
            subscription,
            status = if (snoozed) RequestStatus.SNOOZED_TODAY else RequestStatus.ACTIVE
        ).apply {
            baim = reqFac.isBaimAbo(abo)
        }
        val updateRequestHci = SearchRequestWrapper(updateRequest, HciServiceMethod.SUBSCR_UPDATE, HciRequestFactory.createDefaultOptions())

        val hciRequest = reqFac.createRequest(listOf(updateRequestHci))
        val response = HciCommunicator(context).executeRequest(hciRequest) as HciResponse
        ResultUtils.checkResultNotEmpty(response)
        ResultUtils.checkNoServiceErrors(response)
        // Only the first service result is read; a result of another type returns false.
        val serviceResult = response.serviceResults[0].res
        if (serviceResult is HciServiceResultSubscrUpdate) {
            serviceResult.result.let {
                // Missing-channel and missing-user errors are rethrown through throwForError; any
                // other non-OK code just returns false.
                if (it.resultCode != ResultCode.OK && (it.externalError == ExternalError.NO_SUCH_CHANNEL || it.externalError == ExternalError.NO_SUCH_USER)) {
                    ResultUtils.throwForError(it, "Result error")
                    // Reached only if throwForError returns instead of throwing.
                    throw NullPointerException()
                }
                return it.resultCode == ResultCode.OK
            }
        }
        return false
    }
}
