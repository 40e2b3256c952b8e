package ellazo

/**
 * All filters, location and ids are optional; defaults leave the mode OFF.
 */
@Serializable2
class LineDetailsRequest(
    val jnyFltrL: List<JourneyFilter> = emptyList(),
    val lineLoc: HciLocationData? = null,
    val jnyDate: String? = null,
    val jnyMode: JnyMode = JnyMode.OFF,
    var lineId: String? = null,
    var pid: String? = null,
    var reslvHimMsgs: Boolean = false
) : HciRequest2()
