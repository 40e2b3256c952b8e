/*
 * Lists the ids of all push subscriptions of the current user. invokeRequest sends one
 * SUBSCR_SEARCH request for the user id from PushRegistrationHandler and reads the single result
 * frame. It then flattens the per-type subscription lists into one list of id strings. execute
 * does nothing.
 */
package ellazo

import android.content.Context
import de.talnolor.notification.registration.PushRegistrationHandler

class SubscriptionIdsCallback(
    private val requestFactory: SubscriptionRequestFactory,
    private val communicator: HciCommunicator,
    private val context: Context,
) : TalnolorSubscriptionRequest.RequestAction<List<String>> {

    override fun execute() {}

    override suspend fun invokeRequest(): List<String> {
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val hciRequest = requestFactory.createRequest(
            listOf(
                SearchRequestWrapper(
                    SubscrSearchRequest(userId),
                    HciServiceMethod.SUBSCR_SEARCH,
                    HciRequestFactory.createDefaultOptions(),
                    id = "0"
                )
            )
        )
        val hciResponse = communicator.executeRequest(hciRequest)
        ResultUtils.checkResultNotEmpty(hciResponse)
        ResultUtils.logResponse(hciResponse)
        val ids: MutableList<String> = ArrayList()
        // Only frame 0 is read; a frame of any other result type there throws ServiceException
        // with code -2.
        val result = hciResponse.results[0].res as? SubscriptionSearchResult
            ?: throw ServiceException(-2, "Invalid result")
        if (result.result.resultCode != ResultStatus.OK) {
            ResultUtils.throwForError(result.result, "Result error")
        }
        // Ids are appended in fixed group order: conSubscrL, intvlSubscrL, rssSubscrL, jnySubscrL,
        // then statSubscrL. Server order is kept within each group, and duplicates are not
        // removed.
        val connections: MutableList<String> = ArrayList()
        for (details in result.conSubscrL) {
            connections.add(details.subscrId.toString())
        }
        ids.addAll(connections)
        val intervals: MutableList<String> = ArrayList()
        for (details in result.intvlSubscrL) {
            intervals.add(details.subscrId.toString())
        }
        ids.addAll(intervals)
        // Despite its name, status collects the rssSubscrL ids.
        val status: MutableList<String> = ArrayList()
        for (details in result.rssSubscrL) {
            status.add(details.subscrId.toString())
        }
        ids.addAll(status)
        // alerts collects the jnySubscrL ids.
        val alerts: MutableList<String> = ArrayList()
        for (details in result.jnySubscrL) {
            alerts.add(details.subscrId.toString())
        }
        ids.addAll(alerts)
        val stats: MutableList<String> = ArrayList()
        for (details in result.statSubscrL) {
            stats.add(details.subscrId.toString())
        }
        ids.addAll(stats)
        return ids
    }
}
