/*
 * Serializable request with journey filters, optional location, date, lineId and pid, a jnyMode
 * that defaults to OFF, and reslvHimMsgs.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class LineDetailsRequest(
    val jnyFltrL: List<JourneyFilter> = emptyList(),
    val lineLoc: HciLocationData? = null,
    val jnyDate: String? = null,
    val jnyMode: JnyMode = JnyMode.OFF,
    var lineId: String? = null,
    var pid: String? = null,
    var reslvHimMsgs: Boolean = false
) : HciServiceRequest()
