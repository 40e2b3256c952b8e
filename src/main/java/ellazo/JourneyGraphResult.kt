/*
 * Serializable result of a journey graph request, registered under a fixed serial name; every
 * field defaults to null or an empty list, so absent keys still decode.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyGraph")
class JourneyGraphResult
/**
 * The request results
 * @constructor Creates the request results
 */
constructor(
    val common: CommonData? = null,
    val locStartEndRefL: List<Int> = emptyList(),
    val locStopRefL: List<Int> = emptyList(),
    val prodGraphL: List<ProductGraph> = emptyList(),
    val techMsgL: List<String> = emptyList()
) : HciResultBase()
