/*
 * Lists the platform type codes, each serialized under the same code that toString returns, so
 * printing a value gives its serialized form.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPlatformType")
enum class HCIPlatformType(val label: String) {
    @SerialName("CI")
    CI("CI"),
    @SerialName("CO")
    CO("CO"),
    @SerialName("FL")
    FL("FL"),
    @SerialName("GA")
    GA("GA"),
    @SerialName("H")
    H("H"),
    @SerialName("PI")
    PI("PI"),
    @SerialName("PL")
    PL("PL"),
    @SerialName("SL")
    SL("SL"),
    @SerialName("ST")
    ST("ST"),
    @SerialName("U")
    U("U"),
    @SerialName("X")
    X("X");

    override fun toString() = label
}
