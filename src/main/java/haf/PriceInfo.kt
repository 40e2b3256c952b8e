package haf

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A price as the server gives it with a tariff (HCITariffPrice): the amount in the currency's
 * smallest unit and the currency's code.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffPrice")
class PriceInfo(
    val amount: Long? = null,
    val currency: String? = null,
)
