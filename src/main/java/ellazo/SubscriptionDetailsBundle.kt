package ellazo

import de.talnolor.data.PushAbo

/**
 * Answer of one subscription details request: the push subscriptions read from it, its RSS channel subscriptions and
 * the request's result as the source of their push events.
 */
class SubscriptionDetailsBundle(
    val pushAbos: MutableList<PushAbo>,
    val channelSubscriptions: List<ChannelSubscription>,
    val pushSource: TripSearchResults?,
)

/** RSS channel [channelId] subscribed on the server under [subscriptionId]. */
class ChannelSubscription(val channelId: String, val subscriptionId: String)
