package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A channel of the server's news feed (HCINewsChannel). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCINewsChannel")
class NewsChannel
