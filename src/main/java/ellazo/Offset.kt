package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/** A polyline point that lies at a location of the common data (the model's HCIPolyPointLocationRef). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPolyPointLocationRef")
class Offset(
    val ppIdx: Int? = null,
    val locX: Int? = null
)
