/*
 * Serializable service result for a user deletion, carrying its result, the user id and any
 * technical messages (empty by default).
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserDelete")
class UserDeleteResult(
    val result: HciResult,
    val userId: String,
    @SerialName("techMsgL") val techMessages: List<String> = emptyList()
) : HciResultBase()
