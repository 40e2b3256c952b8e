package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A connection of a trip search, route or reconstruction answer (HCIConnection). The answers that
 * are in the build read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnection")
class ConnectionData {
    companion object {
        /** The serializer under the name that the written-out serializers use. */
        val Serializer get() = serializer()
    }
}
