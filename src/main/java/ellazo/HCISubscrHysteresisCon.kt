/*
 * Holds filter and timing settings as a serializable object in which every field is optional.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys that are missing decode to an empty filter list and nulls, so an empty object still
 * decodes.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrHysteresisCon")
class HCISubscrHysteresisCon(
	val himFltrL: List<HimFilter> = emptyList(),
	val blockEarliness: Boolean? = null,
	val longTermNotificationInterval: Int? = null,
	val longTermNotificationStart: Int? = null,
	val maxWaittimeForLastSections: Int? = null,
	val minChangeTimeBuffer: Int? = null,
	val minDeviationFollowing: Int? = null,
	val minDeviationInterval: Int? = null,
	val minNegativeDeviationFollowing: Int? = null,
	val minNegativeDeviationInterval: Int? = null,
	val notificationStart: Int? = null,
	val notifyArrivalPreviewTime: Int? = null,
	val notifyDepartureWithoutRT: Int? = null
)
