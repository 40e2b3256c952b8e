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
    val jnyL: List<JourneyTrackMatchJourney> = emptyList(),
    val matchQuality: MatchQuality? = null,
    val algorithm: MatchAlgorithm? = null,
    val matchDeviation: Int? = null,
)

/** A diagnostic of a track match: a named value, as the match result's own diagnostics are. */
typealias JourneyTrackDiagnostic = TemplateVariable

/** How well a track matched a journey; the app reads none of its values. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackMatchQuality")
class MatchQuality
