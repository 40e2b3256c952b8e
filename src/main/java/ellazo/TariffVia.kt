/*
 * Serializable via entry for a tariff, with an optional location and zone id.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffVia")
class TariffVia {
    val loc: HciLocationData? = null
    val zoneId: String? = null
}
