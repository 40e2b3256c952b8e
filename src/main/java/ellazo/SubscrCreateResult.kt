/*
 * A serializable subscription-creation result where only result is required. The other fields
 * default to null, an empty list and 0.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrCreate")
class SubscrCreateResult(
    val result: HciResult,
    val details: ItemHolder? = null,
    val techMsgL: List<String> = emptyList(),
    val subscrId: Int = 0
) : HciResultBase()
