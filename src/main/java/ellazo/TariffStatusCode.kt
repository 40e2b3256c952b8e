/*
 * Tariff status values whose enum is serialized under a fixed serial name; toString returns each
 * value's code string.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffStatusCode")
enum class TariffStatusCode(val code: String) { NA("NA"), OFF("OFF"), OK("OK"), RELOAD("RELOAD");
    override fun toString() = code
}
