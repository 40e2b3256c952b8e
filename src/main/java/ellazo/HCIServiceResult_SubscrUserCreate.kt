/*
 * Serializable service result carrying an HciResult, optional SubscrUserDetails and user id, and
 * technical messages that default to empty.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserCreate")
class HCIServiceResult_SubscrUserCreate(
        val result: HciResult,
        val details: SubscrUserDetails? = null,
        val techMsgL: List<String> = emptyList(),
        val userId: String? = null
) : HciResultBase()
