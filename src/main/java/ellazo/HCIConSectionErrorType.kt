/*
 * Serializable set of section error codes, each carrying the string it is written as.
 */
package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("de.talnolor.hci.model.HCIConSectionErrorType")
enum class HCIConSectionErrorType(val value: String) {
    EXP("EXP"),
    NA("NA"),
    NR("NR"),
    OK("OK"),
    STALE("STALE"),
    WARN("WARN");

    /**
     * Returns the code string, which here matches the constant name.
     */
    override fun toString(): String = value
}
