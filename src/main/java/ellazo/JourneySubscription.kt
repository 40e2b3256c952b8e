/*
 * Serializable journey subscription record, named after the HCI model type. Only serviceDays and
 * jid are required, and the rest default to null, an empty flag list or a zero event count.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrJourney")
class JourneySubscription (
    val serviceDays: HciSubscrDays,
    val jid: String,
    val aLoc: HciLocationData? = null,
    val dLoc: HciLocationData? = null,
    val hysteresis: HciHysteresis? = null,
    val monitorFlags: List<HciMonitorFlag> = emptyList(),
    val triggerPt: HciTriggerPoint? = null,
    val aTime: String? = null,
    val dTime: String? = null,
    val data: String? = null,
    val eventCount: Int = 0,
    val prodName: String? = null
)
