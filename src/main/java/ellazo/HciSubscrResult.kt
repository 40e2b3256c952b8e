/*
 * Serializable result carrying a subscription id and a last-push string.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "de.talnolor.hci.model.HCISubscrResultId")
class HciSubscrResult(
    val lastPush: String,
    val subscrId: Int
)
