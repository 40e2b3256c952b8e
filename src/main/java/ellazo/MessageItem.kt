package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A HIM message of a HIM search answer or of the common data (HCIHimMessage): its id, texts,
 * priority, icon (index into the common icons) and whether it is in force.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessage")
class MessageItem(
    val id: String? = null,
    val head: String? = null,
    val lead: String? = null,
    val text: String? = null,
    val priority: Int = 0,
    val iconIndex: Int? = null,
    val isValid: Boolean = true
)
