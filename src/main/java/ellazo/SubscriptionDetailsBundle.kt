package ellazo

import de.talnolor.data.PushAbo

/**
 * The answer of one subscription details request (PushSync names it SubscriptionDetails): the push
 * subscriptions read from it, its RSS channel subscriptions and the request's result as the source
 * of their push events.
 */
class SubscriptionDetailsBundle(
    val pushAbos: MutableList<PushAbo>,
    val channelSubscriptions: List<ChannelSubscription>,
    val pushSource: TripSearchResults?,
)

/** The RSS channel [channelId] subscribed on the server under [subscriptionId]. */
class ChannelSubscription(val channelId: String, val subscriptionId: String)
