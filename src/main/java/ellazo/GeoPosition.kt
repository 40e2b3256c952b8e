package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A location reached in a reachability search (HCIReachPos): the location and the last one before it
 * as indexes into the result's common locations, the product, and the changes and minutes it takes.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReachPos")
class GeoPosition(
    val chg: Int = -1,
    val dur: Int = -1,
    val lastLocX: Int? = null,
    val locX: Int? = null,
    val prodX: Int? = null,
)
