package ellazo

import kotlinx.serialization.Serializable

/** The taxi centre's contact of a booking. */
@Serializable
data class GefosContact(val name: String? = null, val phone: String? = null)
