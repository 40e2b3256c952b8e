package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Describes a single track point of a journey. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackPoint")
class JourneyTrackPoint(
        /** geo position */
        val loc: Location2? = null,
        /** probabilities */
        val probabilities: List<TemplateVariable> = emptyList(),
        /** accuracy */
        val accuracy: Int? = null,
        /** direction */
        val direction: Int? = null,
        /** line name */
        val lineName: String? = null,
        /** product */
        val product: Int? = null,
        /** segment ID */
        val seId: String? = null,
        /** source */
        val source: TrackPointSource = TrackPointSource.GPS,
        /** speed */
        val speed: Int? = null,
        /** timestamp */
        val timestamp: String? = null,
        /** train name */
        val trainName: String? = null
)
