/*
 * Serializable tariff pool record with a version and its data sets, empty by default.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffPoolInfo")
class TariffPoolInfo(
    val version: String,
    val dataSets: List<TariffPoolInfoDataSet> = emptyList(),
)
