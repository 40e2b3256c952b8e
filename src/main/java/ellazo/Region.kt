/*
 * A region as the HCI model gives it: its category, serialized as "cat", its numeric external id
 * and its name.
 */
package ellazo

import de.talnolor.hci.model.HCIRegionCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRegion")
class Region(
    @SerialName("cat")
    val category: RegionCategory,
    val extId: Int,
    val name: String,
) {
    companion object
}

/**
 * RegionCategory is another name for HCIRegionCategory, not a new type.
 */
typealias RegionCategory = HCIRegionCategory
