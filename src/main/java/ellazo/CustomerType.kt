/*
 * Serializable enum whose serial names match their labels; toString returns the label, so the
 * printed text equals the serialized value.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffCustomerType")
enum class CustomerType(private val label: String) {
    @SerialName("GK")
    GK("GK"),
    @SerialName("KMU")
    KMU("KMU"),
    @SerialName("PK")
    PK("PK");

    override fun toString(): String {
        return label
    }
}
