/*
 * Serializable booking properties that carry an optional message and an optional contact, and
 * expose the contact through the contact-provider interface. Equality, hash code and text form all
 * use both fields, so two instances with the same message and contact are equal and hash alike.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.GefosBookingProperties")
class GefosBookingProperties(val message: String? = null, private val contact: GefosContact? = null) : BookingProperties(), BookingContactProvider {

    override fun getContact(): GefosContact? {
        return contact
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GefosBookingProperties) return false

        if (message != other.message) return false
        if (contact != other.contact) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so an instance with both fields null hashes to 31 * 0 + 0 = 0.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (contact?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GefosBookingProperties(message=$message, contact=$contact)"
    }
}
