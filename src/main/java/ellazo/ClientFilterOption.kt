/*
 * Serializable filter option mapped to short JSON keys; every field has a default, so any key may
 * be left out.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys give INC mode, an empty reference list and false flags.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterOption")
class ClientFilterOption(
    @SerialName("cFltrRefL")
    val clientFilterRefs: List<Int> = emptyList<Int>(),
    @SerialName("gui")
    val gui: ClientFilterGui? = null,
    @SerialName("mode")
    val mode: ClientFilterMode = ClientFilterMode.INC,
    @SerialName("req")
    val required: Boolean = false,
    @SerialName("set")
    val set: Boolean = false,
    @SerialName("val")
    val value: String? = null
)
