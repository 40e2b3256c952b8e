/*
 * A serializable holder for one date, kept as plain text without parsing or checks.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrBadServiceDay")
class HCISubscrBadServiceDay (
    val date: String
)
