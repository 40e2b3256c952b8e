/*
 * Serializable holder for a subscription's day settings; only beginDate is required, every other
 * field defaults to null, and SerialName sets the descriptor name used when this class is encoded.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrDays")
class HciSubscrDays(
    val beginDate: String,
    var beginTime: String? = null,
    var endDate: String? = null,
    var endTime: String? = null,
    val monitoredDays: String? = null,
    val noMsgFrom: String? = null,
    val noMsgTo: String? = null,
    val pauseBegin: String? = null,
    var pauseEnd: String? = null,
    var selectedDays: String? = null,
    val selectedWeekdays: String? = null,
)
