/*
 * A serializable enum whose serialized names equal its codes; toString returns the code, so string
 * use yields eur, nor or std.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoElectricitySource")
enum class EcoElectricitySource(val code: String) {
    @SerialName("eur")
    EUR("eur"),
    @SerialName("nor")
    NOR("nor"),
    @SerialName("std")
    STD("std");

    override fun toString(): String = code
}
