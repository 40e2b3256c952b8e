package ellazo

/**
 * What a [PushSubscriber] tells its screen about one subscription: it started, the server took it, or it failed with
 * the error's text.
 */
typealias SubscriptionCallback = PushSyncListener
