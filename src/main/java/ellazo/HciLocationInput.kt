package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the type discriminator written in polymorphic JSON; at most 25 locations by
 * default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationInput")
class HciLocationInput constructor(
    val loc: HciLocationData,
    val field: LocationField,
    val locFltrL: List<LocationFilter> = emptyList(),
    val maxLoc: Int = 25,
    val prvCtx: String? = null
) {
    /** Position near which the names are matched (with its accuracy); sent only when set. */
    var position: HciCoordinate? = null
}

typealias LocMatchInput = HciLocationInput
