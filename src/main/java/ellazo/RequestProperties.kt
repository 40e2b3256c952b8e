package ellazo

import kotlinx.serialization.Serializable

/** What an order item's offer was asked for; each provider's request has its own properties. */
@Serializable
abstract class RequestProperties
