/*
 * LocDetails result payload; omitted JSON keys leave common null and all three lists empty.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class LocDetailsResult(
    val common: CommonData? = null,
    val evtLocL: List<StationItem> = emptyList(),
    val locL: List<HciLocationData> = emptyList(),
    val techMsgL: List<String> = emptyList()
) : HciResultBase()
