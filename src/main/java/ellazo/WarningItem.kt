/*
 * Serializable warning entry; the warning is read from the "warn" key and text defaults to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceWarningData")
class WarningItem(@SerialName("warn") val warning: HciServiceWarning, val text: String? = null) {
    companion object;
}
