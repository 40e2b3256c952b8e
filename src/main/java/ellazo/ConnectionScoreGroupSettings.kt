package ellazo

import de.talnolor.hci.model.HCIConnectionScoreGroupSelectionVariant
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

typealias SelectOption = ScoreGroupSelection
typealias ConnectionScoreVariant = HCIConnectionScoreGroupSelectionVariant

/**
 * The kind of a connection scoring (HCIConnectionScoringType), kept as the server's text: the app
 * only hands it on.
 */
typealias ConnectionScoringType = String

/**
 * One scoring of a connection group (HCIConnectionScoring): its kind, name and icon, and the scores
 * with the connections they rank.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoring")
class BitmaskItem(
    val conScoreL: List<ConnectionScore> = emptyList(),
    val icoX: Int? = null,
    val name: String? = null,
    val type: ConnectionScoringType? = null,
)
