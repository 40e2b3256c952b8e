/*
 * Serializable HCI notification-search result whose lists default to empty, so responses lacking
 * notificationL, techMsgL or userL still decode.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_NotificationSearch")
class NotificationSearchResult(
    @SerialName("notificationL") val notifications: List<HciNotification> = emptyList(),
    @SerialName("techMsgL") val techMessages: List<String> = emptyList(),
    @SerialName("userL") val users: List<User> = emptyList(),
) : HciResultBase()
