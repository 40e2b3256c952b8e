package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One recorded point of a trace that a MatchMe request sends (HCITracePoint). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITracePoint")
class TracePoint
