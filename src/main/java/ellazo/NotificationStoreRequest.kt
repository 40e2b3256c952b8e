/*
 * Serializable request wrapping one HciNotification under the HCIServiceRequest_NotificationStore
 * serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_NotificationStore")
class NotificationStoreRequest(val notification: HciNotification) : HciServiceRequest()
