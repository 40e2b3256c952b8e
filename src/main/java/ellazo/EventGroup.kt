package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An event group of a server info result (HCIEventGroup): its id, name and icon in the result's common data. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEventGroup")
class EventGroup(
    val id: String? = null,
    val name: String? = null,
    @SerialName("icoX")
    val iconIndex: Int? = null,
)
