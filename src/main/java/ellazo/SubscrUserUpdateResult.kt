/*
 * Serializable user update result: result and userId must be present, details defaults to null and
 * techMsgL to empty.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserUpdate")
class SubscrUserUpdateResult(
        val result: HciResult,
        val userId: String,
        val details: SubscrDetails? = null,
        val techMsgL: List<String> = emptyList()
) : HciResultBase()
