/*
 * Serializable subscription-update result: result and userId are required, while details, techMsgL
 * (empty list) and subscrId (0) fall back to defaults when absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUpdate")
class HciServiceResultSubscrUpdate(

    val result: SubscrUpdateResult,

    val userId: String,

    val details: ItemHolder? = null,
    val techMsgL: List<String> = listOf(),
    val subscrId: Int = 0,

    ) : HciResultBase() {

    companion object
}
