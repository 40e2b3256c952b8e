/*
 * A serializable contact with an optional name and phone number.
 */
package ellazo

import kotlinx.serialization.Serializable

/**
 * Both fields default to null when missing.
 */
@Serializable
data class GefosContact(val name: String? = null, val phone: String? = null)
