package ellazo

import kotlinx.serialization.Serializable

/** An offer's provider properties that the app reads none of. */
@Serializable
class OfferExtras
