package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of polylines of a walk, a section or a journey's path (HCIPolylineGroup).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPolylineGroup")
class PolyG(
    /** The group's polylines: indexes into the common data's polyL. */
    val polyXL: List<Int> = emptyList()
) {
    companion object {
        val Serializer get() = serializer()
    }
}
