/*
 * Enumerates the journey filter modes, serialized under a fixed name, each printed as its code and
 * looked up from that code by fromCode.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyFilterMode")
enum class FilterMode(val code: String) {
    BIT("BIT"),
    EXC("EXC"),
    INC("INC"),
    UNDEF("UNDEF");

    override fun toString(): String {
        return code
    }

    companion object {
        @JvmStatic
        fun fromCode(value: String): FilterMode {
            for (mode in values()) {
                if (mode.code == value) {
                    return mode
                }
            }
            // Lookup is an exact, case-sensitive match on code, and no fallback to UNDEF is made
            // for unknown input.
            throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
