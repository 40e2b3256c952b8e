/*
 * Carries one booking's id, description, time, ticket id and a generic properties payload,
 * serialized by kotlinx.serialization under a fixed serial name, with every field nullable and
 * defaulting to null. Equality, hash and text form are written by hand over all five fields, so
 * equal instances hash alike.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.BookingInformationDto")
class BookingInformationDto<T : BookingProperties>(
    val bookingId: String? = null,
    val description: String? = null,
    val bookingTime: String? = null,
    val properties: T? = null,
    val ticketId: String? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The star projection lets bookings with any properties type be compared, and the
        // properties then decide equality through their own equals.
        if (other !is BookingInformationDto<*>) {
            return false
        }
        if (this.bookingId != other.bookingId) {
            return false
        }
        if (this.description != other.description) {
            return false
        }
        if (this.bookingTime != other.bookingTime) {
            return false
        }
        if (this.properties != other.properties) {
            return false
        }
        return if (this.ticketId != other.ticketId) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so a booking with all fields null hashes to 0.
        var result = (bookingId?.hashCode() ?: 0) * 31
        result = (result + (description?.hashCode() ?: 0)) * 31
        result = (result + (bookingTime?.hashCode() ?: 0)) * 31
        result = (result + (properties?.hashCode() ?: 0)) * 31
        return result + (ticketId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("BookingInformationDto(bookingId=").append(this.bookingId).append(
            ", description=").append(this.description).append(", bookingTime=").append(
            this.bookingTime).append(", properties=").append(this.properties).append(", ticketId=")
            .append(this.ticketId).append(")")
        return sb.toString()
    }
}
