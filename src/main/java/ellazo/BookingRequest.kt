package ellazo

/** The booking that a booking screen (the taxi booking) holds; the screen names no member of it. */
class BookingRequest
