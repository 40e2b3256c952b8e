/*
 * Creates an RSS subscription for a user on their channel. It builds a subscription-create
 * request, sends it with a five-second timeout and parses the reply into a string. Cancel does
 * nothing.
 */
package ellazo

import android.content.Context

class TalnolorRssSubscription(private val context: Context, private val userId: String, private val feedUrl: String) : RequestRunner.RequestAction<String> {
    override fun cancel() {}

    override suspend fun invokeRequest() : String {
        val userId = this.userId
        val feedUrl = this.feedUrl
        // The user must already have a channel; a null channel throws here before any request is
        // built.
        val channel = ChannelProvider.getChannel(userId)!!
        val channelId: String = channel.id
        val context = this.context

        val handler = HciClientConfig.getHandler(context)
        val request = HciSubscriptionCreateRequest(userId, listOf(HciSubscriptionChannel(channelId)), rss = RssSubscription(feedUrl))

        val wrapper = SearchRequestWrapper(
            request,
            HciServiceMethod.SUBSCR_CREATE,
            HciRequestFactory.createDefaultOptions()
        )

        val requestFactory = handler.createRequest(listOf(wrapper))
        val communicator = HciCommunicator(context)
        communicator.timeoutMillis = 5000
        val responseBytes = communicator.executeRequest(requestFactory)
        return HciResponseParser.parseAddSubscription(responseBytes)
    }
}
