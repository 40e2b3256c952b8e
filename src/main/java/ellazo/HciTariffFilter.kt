/*
 * Serializable tariff filter with a required type and an optional value.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffFilter")
class HciTariffFilter(val type: TariffFilterType, val value: String? = null)
