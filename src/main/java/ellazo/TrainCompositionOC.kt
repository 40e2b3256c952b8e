/*
 * Serializable train composition record mapped to short JSON keys; every field is nullable and
 * defaults to null, so any key may be absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reverse, sections and vehicles each have a second field whose key adds the suffix RT, named as
 * the real-time value.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionOC")
internal class TrainCompositionOC(
    @SerialName("c")
    val carriageInfo: String? = null,
    @SerialName("n")
    val number: String? = null,
    @SerialName("r")
    val reverse: Int? = null,
    @SerialName("rRT")
    val reverseRealTime: Int? = null,
    @SerialName("s")
    val sections: OccupancyStatus? = null,
    @SerialName("sRT")
    val sectionsRealTime: OccupancyStatus? = null,
    @SerialName("v")
    val vehicles: Int? = null,
    @SerialName("vRT")
    val vehiclesRealTime: Int? = null
)
