package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A stretch of a polyline (from point polyS to polyE) with its messages and references (the model's HCIAnnotationSegment). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIAnnotationSegment")
class HciAnnotationSegment(
    val msgL: List<HciInfoTextRef> = emptyList(),
    val polyE: Int? = null,
    val polyS: Int? = null,
    val rRefL: List<Int> = emptyList()
)
