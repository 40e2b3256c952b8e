/*
 * Serializable record that maps the short keys g, tcgX and r to a group string, an integer, and a
 * reversed flag that defaults to false.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionGR")
class TrainCompositionGR(
    @SerialName(value = "g")
    val group: String,
    @SerialName(value = "tcgX")
    val tcgX: Int,
    @SerialName(value = "r")
    val reversed: Boolean = false,
)
