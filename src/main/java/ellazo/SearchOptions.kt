package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration of one service request (a frame's "cfg"). Fields left at their defaults are not
 * sent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRequestConfig")
class SearchOptions {
    var provider: ProviderType? = null
    var baim: Boolean = false
}
