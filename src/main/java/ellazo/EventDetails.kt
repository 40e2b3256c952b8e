package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event of an event search answer (HCIEvent), in the common data's event list that the event
 * locations point into (evtX): the members that LocationEntryImpl reads.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEvent")
class EventDetails(
    @JvmField val groupId: String? = null,
    @JvmField val name: String? = null,
    @JvmField @SerialName("msgL") val messageRefs: List<HciInfoTextRef> = emptyList(),
    @JvmField @SerialName("icoX") val iconIndex: Int? = null,
    @JvmField @SerialName("prodX") val productIndex: Int? = null,
    @JvmField val statusText: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val detailsUrl: String? = null,
)
