/*
 * Holds a train composition record decoded from short keys, in which only the "GR" group list is
 * required.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to an empty option list, composition type A, unflagged, and grouping B.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionTC")
class TrainCompositionTc internal constructor(
    @SerialName(value = "GR") val groups: List<TrainCompositionGR>,
    @SerialName(value = "T") val groupOptions: List<CompositionPart> = emptyList(),
    @SerialName(value = "d") val compositionType: CompositionType = CompositionType.A,
    @SerialName(value = "r") val flagged: Boolean = false,
    @SerialName(value = "v") val grouping: Grouping = Grouping.B,
)
