package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event location of a location details or event search answer (HCIEventLocation). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEventLocation")
class StationItem {
    companion object {
        /** The serializer under the name that the written-out serializers use. */
        val Serializer get() = serializer()
    }
}
