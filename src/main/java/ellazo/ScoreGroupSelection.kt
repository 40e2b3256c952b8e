/*
 * Serializable holder of three fields, each defaulting to null so input may omit it.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroupSelection")
class ScoreGroupSelection(
    val bitIdx: Int? = null,
    val icoX: Int? = null,
    val name: String? = null
)
