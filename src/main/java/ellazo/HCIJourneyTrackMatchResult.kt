package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload may omit any of them and still decode; lists decode as
 * empty, the rest as null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackMatchResult")
class HCIJourneyTrackMatchResult(
    val diagnostics: List<JourneyTrackDiagnostic> = emptyList(),
    val jnyL: List<JourneyTrackMatch2> = emptyList(),
    val matchQuality: MatchQuality? = null,
    val algorithm: MatchAlgorithm? = null,
    val matchDeviation: Int? = null,
)
