/*
 * Defines a HciServiceRequest subtype whose fields travel under short wire keys such as jnyFltrL
 * and tracePtL. Every field has a default, so input that lacks a key still decodes.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The serial name identifies this subtype under the given qualified name rather than under the
 * Kotlin class name, so a serialized form keeps its identity if the class is moved or renamed.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_MatchMe")
class MatchMeRequest(@SerialName("jnyFltrL")
                     val jnyFilters: List<JourneyFilter> = emptyList(),
                     @SerialName("locEntry")
                     val locEntry: Location2? = null,
                     @SerialName("locExit")
                     val locExit: Location2? = null,
                     @SerialName("tracePtL")
                     val tracePoints: List<TracePoint> = emptyList(),
                     @SerialName("devId")
                     val devId: String? = null,
                     @SerialName("dir")
                     val dir: String? = null,
                     @SerialName("jid")
                     val jid: String? = null,
                     @SerialName("search")
                     val search: String? = null) : HciServiceRequest()
