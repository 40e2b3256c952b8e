/*
 * Serializable login service result carrying technical messages and a user id, read from techMsgL
 * and uId, with empty or null defaults.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_UserLogin")
class UserLoginResult(
        @SerialName("techMsgL")
        val techMessages: List<String> = emptyList(),
        @SerialName("uId")
        val userId: String? = null
) : HciResultBase()
