package ellazo

import de.talnolor.hci.model.HCIClientType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The client that sends an HCI request: its platform type and what the configuration says of the app.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClient")
class HciClient(
    @Serializable(with = HCIClientTypeSerializer::class) val type: HCIClientType
) {
    var clientId: String? = null
    var appName: String? = null
    var userAgent: String? = null
    var osVersion: String? = null
    var clientLayout: String? = null
    var versionCode: Int? = null
    var screenSize: String? = null
}
