package ellazo

import kotlinx.serialization.Serializable

/**
 * An order item's offer as the sales platform sends it: the provider that made it (by which
 * OfferPolymorphicSerializer tells the items apart), what was asked for (its request properties)
 * and the provider's offer properties.
 */
@Serializable
class Offer<R, P>(val provider: String? = null, val requestProperties: R? = null, val properties: P? = null)
