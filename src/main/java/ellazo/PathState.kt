package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** State of each part of a journey's animation path (the model's HCIJourneyPathState). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyPathState")
enum class PathState(val label: String) {
    @SerialName("A")
    A("A"),
    @SerialName("B")
    B("B"),
    @SerialName("O")
    O("O"),
    @SerialName("U")
    U("U");
}
