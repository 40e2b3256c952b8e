package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A HIM message of a HIM search answer (HCIHimMessage). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessage")
class MessageItem
