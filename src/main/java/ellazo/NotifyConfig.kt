package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a connection or journey subscription notifies (sent with the subscription): how long after
 * the subscription starts the first message may come, how many minutes before departure, and how
 * many minutes before a departure without real-time data (null: not at all). -1 leaves a time unset.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrNotifyConfig")
class NotifyConfig(
    val initDelay: Int = -1,
    val leadTime: Int = -1,
    val depDelay: Int? = null,
)
