package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information on a train's composition.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionA")
class TrainComposition2(
    @SerialName("c") val name: String,
    @SerialName("T") val elements: List<CompositionPart> = emptyList(),
    @SerialName("n") val enabled: Boolean = false,
    @SerialName("p") val kind: TrainType = TrainType.N,
)
