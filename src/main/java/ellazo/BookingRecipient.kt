/*
 * Serializable booking recipient whose type is optional and defaults to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TierBookee")
class BookingRecipient(val bookeeType: String? = null)
