/*
 * Serializable model holding an RSS address, with optional service days and data that default to
 * null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRSS")
class RssSubscription(
    val rssAddress: String,
) {
    val serviceDays: HciSubscrDays? = null
    val data: String? = null
}
