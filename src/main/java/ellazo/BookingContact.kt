package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The provider's contact in a booking's properties; the app reads none of its fields. */
@Serializable
@SerialName("de.talnolor.spf.service.BookingContact")
class BookingContact
