package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type of filter for the GIS (geographical information system).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisFilterType")
enum class GisFilterType(val value: String) {

    M("M"),

    P("P"),

    PRM_NONE("PRM_NONE"),

    PRM_PRESELECT("PRM_PRESELECT"),

    U("U");

    /**
     * Returns the wire value, which matches the constant name for every entry.
     */
    override fun toString(): String = value
}
