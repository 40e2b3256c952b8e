package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The push user's settings and channels (HCIServiceResult_SubscrUserDetails), with the call's status. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserDetails")
class SubscrUserDetailsResult(
    val result: HciResult,
    val details: SubscrUserDetails? = null,
    val techMsgL: List<String> = emptyList()
) : HciResultBase()
