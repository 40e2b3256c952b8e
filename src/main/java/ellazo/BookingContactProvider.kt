package ellazo

/** Booking properties that name the provider's contact. */
interface BookingContactProvider {
    fun getContact(): GefosContact?
}
