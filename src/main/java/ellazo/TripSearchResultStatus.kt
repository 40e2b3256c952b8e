/*
 * Serializable trip search status with a single flag, timeDiffCritical, which is false when the
 * key is absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITripSearchResultStatus")
class TripSearchResultStatus(
    @SerialName("timeDiffCritical") val timeDiffCritical: Boolean = false
)
