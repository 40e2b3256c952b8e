package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One recorded point of a trace that a MatchMe request sends (HCITracePoint).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITracePoint")
class TracePoint
