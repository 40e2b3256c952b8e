/*
 * Serializable tariff pool file record with path, supplier, validity range as strings, and
 * optional extra info and version.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffPoolInfoDataSet")
class TariffPoolInfoDataSet(

    val filePath: String,

    val supplier: String,

    val validFrom: String,

    val validTo: String,

    val extraInfo: String? = null,

    val version: String? = null,

)
