/*
 * Serializable booking properties that hold an optional contact and expose it through
 * ContactHolder. Equality, hashing and the string form all depend on the contact alone.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.NextBikeBookingProperties")
class NextBikeBookingProperties(private val contact: BookingContact? = null) : BookingProperties(), ContactHolder {
    override fun getContact(): BookingContact? {
        return contact
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextBikeBookingProperties) return false
        val properties = other
        // Only the contact is compared, so two instances with equal or both null contacts are
        // equal.
        return contact == properties.contact
    }

    override fun hashCode(): Int {
        // A null contact hashes to 0, matching equality for two instances without a contact.
        return contact.hashCode()
    }

    override fun toString(): String {
        return "NextBikeBookingProperties(contact=$contact)"
    }
}
