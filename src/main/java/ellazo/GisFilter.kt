package ellazo

import de.talnolor.hci.model.HCIGisFilterMode
import de.talnolor.hci.model.HCIGisFilterType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A filter on the individual transport part of a trip search (HCIGisFilter): its type, mode and a meta profile name. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisFilter")
class GisFilter(
    val type: HCIGisFilterType? = null,
    val mode: HCIGisFilterMode? = null,
    val meta: String? = null
)
