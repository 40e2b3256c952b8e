package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of polylines of a walk or a section (HCIPolylineGroup). Its callers read none of its
 * fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPolylineGroup")
class PolyG {
    companion object {
        /** The serializer under the name that the written-out serializers use. */
        val Serializer get() = serializer()
    }
}
