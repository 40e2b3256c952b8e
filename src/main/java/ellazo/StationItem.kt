package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event location of a location details or event search answer (HCIEventLocation): the event (evtX) and location
 * (locX) it points to in the common data, and its date and time.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEventLocation")
class StationItem(
    @JvmField @SerialName("evtX") val eventIndex: Int = 0,
    @JvmField @SerialName("locX") val locationIndex: Int = 0,
    @JvmField val date: String? = null,
    @JvmField val time: String? = null,
) {
    companion object {
        val Serializer get() = serializer()
    }
}
