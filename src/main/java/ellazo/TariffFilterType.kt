/*
 * Serializable tariff filter enum with the single constant META, whose label serves as both its
 * serial name and its toString.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffFilterType")
enum class TariffFilterType(val label: String) {
    @SerialName("META")
    META("META");

    override fun toString(): String {
        return label
    }
}
