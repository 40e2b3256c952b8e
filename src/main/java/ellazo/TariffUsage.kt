/*
 * Serializable tariff usage kinds, each carrying its own name as value, which toString returns.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffUsage")
enum class TariffUsage(val value: String) {
    ANY("ANY"),
    MULTI("MULTI"),
    ONEWAY("ONEWAY"),
    PERIOD("PERIOD"),
    POSTPAID("POSTPAID"),
    RETURN("RETURN"),
    SUBSCR("SUBSCR"),
    WITH_PERIOD("WITH_PERIOD");

    override fun toString(): String = value

}
