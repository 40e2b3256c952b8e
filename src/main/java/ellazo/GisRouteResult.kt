/*
 * GisRoute result payload; absent JSON keys leave common null and the lists empty.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class GisRouteResult(
        val common: CommonData? = null,
        val conL: List<ConnectionData> = emptyList(),
        val techMsgL: List<String> = emptyList()
) : HciResultBase()
