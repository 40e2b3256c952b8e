package ellazo

/** Booking properties that carry the provider's contact. */
interface ContactHolder {
    fun getContact(): BookingContact?
}
