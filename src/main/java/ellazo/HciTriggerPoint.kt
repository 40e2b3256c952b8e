package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where a journey subscription starts to report (HCISubscrTriggerPoint): a stop, a time, or a share of the way (proc). */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrTriggerPoint")
class HciTriggerPoint(
    val loc: HciLocationData? = null,
    val proc: Int? = null,
    val time: String? = null
)
