/*
 * Serializable result of a subscription validation call, holding a status and any bad service
 * days. An absent `techMsgL` decodes to an empty list.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrValidate")
class ServiceValidateResult(
    val result: HCISubscrResultStatus,
    val badServiceDays: List<HCISubscrBadServiceDay>,
    val techMsgL: List<String> = emptyList(),
) : HciResultBase()
