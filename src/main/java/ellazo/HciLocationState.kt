package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of a location, serialized by its code.
 *
 * @property code Code identifying the state.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationState")
enum class HciLocationState(val code: String) {
    F("F"),

    M("M");

    /**
     * Returns the code so string output matches the serialized form.
     */
    override fun toString(): String {
        return code
    }
}
