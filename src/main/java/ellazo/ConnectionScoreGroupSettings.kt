package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload that omits a list decodes to an empty list and a missing
 * variant decodes to RADIO.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroupSettings")
class ConnectionScoreGroupSettings(
    val conGrpL: List<ConnectionScoreGroup> = emptyList(),
    val selectL: List<SelectOption> = emptyList(),
    val variant: ConnectionScoreVariant = ConnectionScoreVariant.RADIO
)
