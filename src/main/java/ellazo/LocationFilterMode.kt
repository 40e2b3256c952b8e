/*
 * Lists location filter modes for kotlinx serialization under a fixed serial name. Each constant
 * carries a label equal to its own name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationNGrammFilterMode")
enum class LocationFilterMode(val label: String) {
    DIST_ATTR("DIST_ATTR"),
    DIST_INFO("DIST_INFO"),
    DIST_OPRT("DIST_OPRT"),
    DIST_PERI("DIST_PERI"),
    DIST_PERI_REQ("DIST_PERI_REQ"),
    DIST_RNG("DIST_RNG"),
    DIST_STNR("DIST_STNR"),
    DIST_STNR_PREF("DIST_STNR_PREF"),
    EXCL_ATTR("EXCL_ATTR"),
    EXCL_INFO("EXCL_INFO"),
    EXCL_META("EXCL_META"),
    EXCL_OPRT("EXCL_OPRT"),
    EXCL_PERI("EXCL_PERI"),
    EXCL_PERI_REQ("EXCL_PERI_REQ"),
    EXCL_RNG("EXCL_RNG"),
    EXCL_STNR("EXCL_STNR"),
    EXCL_STNR_PREF("EXCL_STNR_PREF"),
    ONLY_META("ONLY_META"),
    SLCT_ATTR("SLCT_ATTR"),
    SLCT_INFO("SLCT_INFO"),
    SLCT_OPRT("SLCT_OPRT"),
    SLCT_PERI("SLCT_PERI"),
    SLCT_PERI_REQ("SLCT_PERI_REQ"),
    SLCT_PROD("SLCT_PROD"),
    SLCT_RNG("SLCT_RNG"),
    SLCT_STNR("SLCT_STNR"),
    SLCT_STNR_PREF("SLCT_STNR_PREF");

    /**
     * Returns the label, which equals the constant name for every entry, so string output matches
     * the serialized names. A label that differed from its name would make toString and the
     * serialized form diverge.
     */
    override fun toString(): String {
        return label
    }
}
